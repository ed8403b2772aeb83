/*
 * Forwards each CurData server message to the stream subscriber. start() registers a single
 * collector in the caller-supplied scope.
 */
package com.solnerix.quikandroidx.di.services.servicesprocessors

import com.solnerix.kmmcore.messageentities.inmessages.common.CurData
import com.solnerix.kmmcore.services.marketstreamservice.IMarketStreamServiceSubscriber
import com.solnerix.kmmcore.services.subscriptionservice.IBaseMessageProcessor
import com.solnerix.kmmcore.services.subscriptionservice.ServerFlow
import com.solnerix.kmmcore.utils.collect
import com.solnerix.kmmcore.utils.onNewState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.onEach

import org.koin.core.context.GlobalContext

class MarketStreamServiceProcessor(override val subscriber: IMarketStreamServiceSubscriber, var scope: CoroutineScope) : IBaseMessageProcessor{
    /**
     * Resolved from the global Koin container at construction, so Koin must be running first.
     */
    private val serverFlow: ServerFlow = GlobalContext.get().get()

    override fun start() {
        // If no behaviour exists for CurData, the chain stops and nothing is subscribed.
        serverFlow.onBehaviour(CurData::class)?.onNewState()
            ?.onEach {
                subscriber.onCurData(it)
            }?.collect(scope)
    }

    /**
     * This override only defers to the interface's default. The collector from start() keeps
     * running until its scope is cancelled.
     */
    override fun stop() {
        super.stop()
    }
}
