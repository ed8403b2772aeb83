/*
 * Connects a broker message subscriber to the server and app event streams. Authentication results
 * go to onAuthResult and broker messages go to onBrokerMsg. Storage init events whose wasInit is
 * true trigger onDBInitEvent. Nothing is listened to until start runs, and each chain is then
 * handed to the collect helper with the given scope.
 */
package com.solnerix.quikandroidx.di.services.servicesprocessors

import com.solnerix.kmmcore.messageentities.inmessages.auth.AuthResult
import com.solnerix.kmmcore.messageentities.outmessages.brokermessages.BrokerMsg
import com.solnerix.kmmcore.services.subscriptionservice.AppEventFlow
import com.solnerix.kmmcore.services.subscriptionservice.AppEvents
import com.solnerix.kmmcore.services.subscriptionservice.IBaseMessageProcessor
import com.solnerix.kmmcore.services.subscriptionservice.ServerFlow
import com.solnerix.kmmcore.utils.collect
import com.solnerix.quikandroidx.di.services.brokerMsgService.IBrokerMessageServiceSubscriber
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.onEach
import org.koin.core.context.GlobalContext

class MessageServiceProcessor(s: IBrokerMessageServiceSubscriber, private val scope: CoroutineScope) :
    IBaseMessageProcessor {

    override val subscriber: IBrokerMessageServiceSubscriber =
        s

    override fun start(): Unit =
        with(subscriber) {

            // If onBehaviour returns null, the ?. chain stops and this message type gets no
            // listener; items whose newState is null are skipped rather than passed on.
            serverFlow.onBehaviour(AuthResult::class)
                ?.onEach { messageItem ->
                    messageItem.newState
                        ?.also(::onAuthResult)

                }?.collect(scope)

            serverFlow.onBehaviour(BrokerMsg::class)
                ?.onEach { messageItem ->
                    messageItem.newState
                        ?.also(::onBrokerMsg)

                }?.collect(scope)

            eventFlow.onBehaviour(AppEvents.DBStorageInitEvent::class)
                ?.filterNotNull()
                ?.let(::MessageServiceProcessorStartFilter)
                ?.onEach { onDBInitEvent() }
                ?.collect(scope)
        }

    /**
     * Both streams are looked up in the global Koin context when the object is constructed, so
     * Koin must already hold them at that point.
     */
    private val eventFlow: AppEventFlow = GlobalContext.get().get()
    private val serverFlow: ServerFlow = GlobalContext.get().get()
}
