/*
 * Filters a stream of stored message items so that only futures holdings for the view model's
 * current security code reach the downstream collector.
 */
package com.solnerix.quikandroidx.ui.main.market.instrument.instrumentGraph

import com.solnerix.kmmcore.messageentities.inmessages.futures.FutHolding
import com.solnerix.kmmcore.services.storageservice.list_storage.MessageItem

import kotlinx.coroutines.flow.FlowCollector

class StartBookFutHoldingFilterCollector<T>(
    private val unsafeFlow: FlowCollector<T>,
    private val viewModel: InstrumentGraphViewModel
):FlowCollector<T>{
    // Passes on only holdings of the instrument currently shown
    override suspend fun emit(value: T) {
        // If both codes are null, they count as equal and the item is passed on.
        if(((value as MessageItem<*>).newState as  FutHolding?)?.sCode == viewModel.secModel?.sec?.scode)
            unsafeFlow.emit(value)
    }
}
