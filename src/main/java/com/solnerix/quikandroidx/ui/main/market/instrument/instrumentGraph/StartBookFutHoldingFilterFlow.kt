/*
 * Narrows a stream of futures-holding items to the instrument shown by the graph view model. The
 * collector compares each holding's security code with the current security's code.
 */
package com.solnerix.quikandroidx.ui.main.market.instrument.instrumentGraph

import com.solnerix.kmmcore.messageentities.inmessages.futures.FutHolding
import com.solnerix.kmmcore.services.storageservice.list_storage.MessageItem

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Each collect call collects unsafeTransform anew, filtering through a fresh collector bound to
 * viewModel.
 */
class StartBookFutHoldingFilterFlow(
    private val unsafeTransform:Flow<MessageItem<FutHolding>>,
    private val viewModel: InstrumentGraphViewModel
): Flow<MessageItem<FutHolding>> {
    override suspend fun collect(collector: FlowCollector<MessageItem<FutHolding>>) {
        // The collector is generic and casts each value to MessageItem itself, so the FutHolding
        // typing is checked only at runtime.
        unsafeTransform.collect(StartBookFutHoldingFilterCollector(collector, viewModel))
    }
}
