/*
 * Forwards three kinds of server message to a subscriber: start subscribes to the shared
 * ServerFlow streams for auth messages, transaction results and instrument monitoring results. It
 * hands each item's newState to the matching callback and collects within the given scope.
 */
package com.solnerix.quikandroidx.di.services.servicesprocessors

import com.solnerix.kmmcore.messageentities.inmessages.auth.AuthMessage
import com.solnerix.kmmcore.messageentities.inmessages.investor.InstrNewMonResult
import com.solnerix.kmmcore.messageentities.inmessages.orders.TranResult
import com.solnerix.kmmcore.services.subscriptionservice.IBaseMessageProcessor
import com.solnerix.kmmcore.services.subscriptionservice.ServerFlow
import com.solnerix.kmmcore.utils.collect
import com.solnerix.quikandroidx.di.services.servermessagesservice.IServerMessagesServiceSubscriber
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.onEach
import org.koin.core.context.GlobalContext

class ServerMessagesServiceProcessor(s: IServerMessagesServiceSubscriber, var scope: CoroutineScope) : IBaseMessageProcessor {

    override val subscriber: IServerMessagesServiceSubscriber = s

    /**
     * Resolved from Koin when the processor is built, so Koin must already be started before
     * construction.
     */
    private val serverFlow = GlobalContext.get().get<ServerFlow>()

    override fun start() {
        // If onBehaviour returns null for a type, only that chain is skipped and the other two
        // still subscribe; items whose newState is null never reach the subscriber.
        serverFlow.onBehaviour(AuthMessage::class)
            ?.onEach { item -> item.newState?.let { subscriber.onAuthMessage(it) } }?.collect(scope)
        serverFlow.onBehaviour(TranResult::class)
            ?.onEach { item -> item.newState?.let { subscriber.onTranResult(it) } }?.collect(scope)
        serverFlow.onBehaviour(InstrNewMonResult::class)
            ?.onEach { item -> item.newState?.let { subscriber.onInstrNewMonResult(it) } }?.collect(scope)
    }
}
