/*
 * Gives the stochastic settings dialog its params. Reads come from the base class's indicators,
 * and writes go either to the shared actualIndicators or to this instrument's entry in
 * indicatorsMap, depending on isSettingsForAll. After storing, the setter calls saveParams.
 */
package com.solnerix.quikandroidx.ui.main.market.instrument.instrumentGraph.settingsDialogs.indicatorDialogs.fragments.stochastic

import com.solnerix.quikandroidx.di.services.configManagerService.IConfigManagerService
import com.solnerix.quikandroidx.di.services.configManagerService.Indicators
import com.solnerix.quikandroidx.ui.main.market.instrument.instrumentGraph.dialogIndicator.Indicator
import com.solnerix.quikandroidx.ui.main.market.instrument.instrumentGraph.dialogIndicator.StochasticFields
import com.solnerix.quikandroidx.ui.main.market.instrument.instrumentGraph.settingsDialogs.indicatorDialogs.fragments.BaseIndicatorSettingsViewModel

class StochasticSettingsViewModel(
    csCode: String,
    configManagerService: IConfigManagerService
): BaseIndicatorSettingsViewModel(
    csCode,
    configManagerService
) {
    override var params: Indicator
        get() = indicators.stochasticFields
        set(value) {
            (value as? StochasticFields)?.let { stochastic ->
                if (isSettingsForAll){
                    configManagerService.actualIndicators.stochasticFields = stochastic
                } else {
                    // The instrument gets its own Indicators entry, keyed by csCode, on its first
                    // save.
                    configManagerService.indicatorsMap.getOrPut(csCode) { Indicators() }.stochasticFields = stochastic
                }
                // saveParams runs only after the new fields have been placed in whichever store
                // was chosen.
                saveParams()
            }
        }
}
