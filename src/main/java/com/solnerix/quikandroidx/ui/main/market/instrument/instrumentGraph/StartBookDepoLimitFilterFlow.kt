/*
 * Filters a stream of depo-limit items down to the instrument that the graph view model currently
 * shows, comparing security codes only. The per-item check lives in the collector, so the current
 * security is read again for each value.
 */
package com.solnerix.quikandroidx.ui.main.market.instrument.instrumentGraph

import com.solnerix.kmmcore.messageentities.inmessages.limits.DepoLimit
import com.solnerix.kmmcore.services.storageservice.list_storage.MessageItem

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Every collect subscribes to source again and routes values through a new
 * StartBookDepoLimitFilterCollector.
 */
class StartBookDepoLimitFilterFlow (val source : Flow<MessageItem<DepoLimit>>, private val viewModel: InstrumentGraphViewModel) : Flow<MessageItem<DepoLimit>> {
    override suspend fun collect(collector: FlowCollector<MessageItem<DepoLimit>>) {
        // Upstream values are filtered and handed on in the collecting coroutine, with no
        // buffering.
        source.collect (StartBookDepoLimitFilterCollector (collector, viewModel))
    }

}
