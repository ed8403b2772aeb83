/*
 * Narrows a stream of stop-order items to those tied to the instrument that the graph view model
 * shows: its own security, a linked security in the same class, or a linked class.
 */
package com.solnerix.quikandroidx.ui.main.market.instrument.instrumentGraph

import com.solnerix.kmmcore.messageentities.inmessages.orders.orders.StopOrder
import com.solnerix.kmmcore.services.storageservice.list_storage.MessageItem

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Every collect subscribes to source again and routes values through a new
 * StartBookStopOrderFilterCollector.
 */
class StartBookStopOrderFilterFlow (val source : Flow<MessageItem<StopOrder>>, private val viewModel: InstrumentGraphViewModel) : Flow<MessageItem<StopOrder>>
{
    override suspend fun collect(collector: FlowCollector<MessageItem<StopOrder>>) {
        // No state survives between collections.
        source.collect (StartBookStopOrderFilterCollector (collector, viewModel))
    }

}
