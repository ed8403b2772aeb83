/*
 * Passes market data updates downstream only for the last price parameter of the view model's
 * selected instrument.
 */
package com.solnerix.quikandroidx.ui.main.market.instrument.instrumentGraph

import com.solnerix.kmmcore.services.marketstreamservice.CurDataInfo

import kotlinx.coroutines.flow.FlowCollector

class StartBookLastPriceFilterCollector (val downstream : FlowCollector<CurDataInfo>, private val viewModel: InstrumentGraphViewModel) : FlowCollector<CurDataInfo> {
    override suspend fun emit(value: CurDataInfo) {
        // The selection is read on every update, so changing it filters later updates.
        if (value!!.param.quikName == "last" && value!!.csCode == viewModel.secModel?.cSCode) downstream.emit(value)
    }

}
