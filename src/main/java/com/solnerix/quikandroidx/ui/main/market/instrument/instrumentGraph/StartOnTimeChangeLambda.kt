/*
 * Saves a newly chosen end date for the graph period, paired with a start date computed from
 * lastPos, then persists the configuration that was changed.
 */
package com.solnerix.quikandroidx.ui.main.market.instrument.instrumentGraph

import com.solnerix.quikandroidx.ui.main.market.instrument.InstrumentHelper

import java.util.Date

class StartOnTimeChangeLambda(private val viewModel: InstrumentGraphViewModel, private val lastPos: Int):
    suspend (Date) -> Unit {
    // Stores the graph period, either in the shared settings or per instrument
    override suspend fun invoke(p1: Date) {
        // Shared settings hold one period for all instruments; otherwise the period is stored
        // under cscode and saved with the additional config save.
        if(viewModel.isSettingsForAll()) {
            viewModel.configManagerService.graphSettingsOld.period = Pair(InstrumentHelper.calcFirstDate(lastPos), p1)
            viewModel.saveConfigManagerService()
        }
        else{
            viewModel.configManagerService.graphSettings.mapPeriod[viewModel.cscode] = Pair(InstrumentHelper.calcFirstDate(lastPos), p1)
            viewModel.saveAdditionalConfigManagerService()
        }
    }
}
