package com.solnerix.quikandroidx.ui.main.market.instrument.instrumentGraph

import com.solnerix.kmmcore.messageentities.inmessages.orders.orders.Trade
import com.solnerix.kmmcore.services.storageservice.list_storage.MessageItem

import kotlinx.coroutines.flow.FlowCollector

class StartBookTradeFilterCollector<T>(
    private val unsafeFlow: FlowCollector<T>,
    private val viewModel: InstrumentGraphViewModel
):FlowCollector<T>{
    // Passes on only trades matching both the security and the class of the current instrument
    override suspend fun emit(value: T) {
        // A value that is not a MessageItem makes the cast throw. Both codes must match, and nulls
        // on both sides count as a match.
        if(((value as MessageItem<*>).newState as  Trade?)?.scode == viewModel.secModel?.sec?.scode &&
            (value.newState as  Trade?)?.ccode == viewModel.secModel?.classModel?.tradeClass?.ccode)
            unsafeFlow.emit(value)
    }
}
