/*
 * Wraps a flow of trade message items so that each collection checks every item through
 * StartBookTradeFilterCollector against the view model's current instrument.
 */
package com.solnerix.quikandroidx.ui.main.market.instrument.instrumentGraph

import com.solnerix.kmmcore.messageentities.inmessages.orders.orders.Trade
import com.solnerix.kmmcore.services.storageservice.list_storage.MessageItem

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class StartBookTradeFilterFlow(
    private val unsafeTransform:Flow<MessageItem<Trade>>,
    private val viewModel: InstrumentGraphViewModel
): Flow<MessageItem<Trade>> {
    override suspend fun collect(collector: FlowCollector<MessageItem<Trade>>) {
        // The filter reads the view model for each item, so a later instrument change takes effect
        // without collecting again.
        unsafeTransform.collect(StartBookTradeFilterCollector(collector, viewModel))
    }
}
