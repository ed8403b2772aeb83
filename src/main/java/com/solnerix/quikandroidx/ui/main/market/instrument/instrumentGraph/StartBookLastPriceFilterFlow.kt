package com.solnerix.quikandroidx.ui.main.market.instrument.instrumentGraph

import com.solnerix.kmmcore.services.marketstreamservice.CurDataInfo

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Each collect subscribes to source again and filters through a fresh StartBookLastPriceFilterCollector in
 * the caller's coroutine.
 */
class StartBookLastPriceFilterFlow (val source : Flow<CurDataInfo>, private val viewModel: InstrumentGraphViewModel) : Flow<CurDataInfo> {
    override suspend fun collect(collector: FlowCollector<CurDataInfo>) {
        source.collect (StartBookLastPriceFilterCollector (collector, viewModel))
    }

}
