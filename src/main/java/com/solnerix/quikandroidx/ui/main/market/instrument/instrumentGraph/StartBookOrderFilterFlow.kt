package com.solnerix.quikandroidx.ui.main.market.instrument.instrumentGraph

import com.solnerix.kmmcore.messageentities.inmessages.orders.orders.Order
import com.solnerix.kmmcore.services.storageservice.list_storage.MessageItem

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Cold wrapper: every collect subscribes to source again and filters through a new
 * StartBookOrderFilterCollector.
 */
class StartBookOrderFilterFlow (val source : Flow<MessageItem<Order>>, private val viewModel: InstrumentGraphViewModel) : Flow<MessageItem<Order>> {
    override suspend fun collect(collector: FlowCollector<MessageItem<Order>>) {
        source.collect (StartBookOrderFilterCollector (collector, viewModel))
    }

}
