/*
 * Forwards authentication traffic to an IAuthServiceSubscriber. start() picks six typed streams
 * from the server, service and app-event flows and hands each to collect with the caller's scope.
 * Server messages are passed on only when their newState is non-null. ClassModel goes through
 * whole, and the two-factor cancel event carries no data.
 */
package com.solnerix.quikandroidx.di.services.servicesprocessors

import com.solnerix.kmmcore.messageentities.inmessages.auth.AskPin
import com.solnerix.kmmcore.messageentities.inmessages.auth.AuthAnswer
import com.solnerix.kmmcore.messageentities.inmessages.auth.AuthResult
import com.solnerix.kmmcore.messageentities.inmessages.instructions.AnswerInitInstrPlugin
import com.solnerix.kmmcore.services.marketservice.ClassModel
import com.solnerix.kmmcore.services.subscriptionservice.AppEventFlow
import com.solnerix.kmmcore.services.subscriptionservice.AppEvents
import com.solnerix.kmmcore.services.subscriptionservice.IBaseMessageProcessor
import com.solnerix.kmmcore.services.subscriptionservice.ServerFlow
import com.solnerix.kmmcore.services.subscriptionservice.ServiceFlow
import com.solnerix.kmmcore.utils.collect
import com.solnerix.quikandroidx.di.services.authService.IAuthServiceSubscriber
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import org.koin.core.context.GlobalContext

class AuthServiceProcessor(override val subscriber: IAuthServiceSubscriber, private val scope: CoroutineScope) :
    IBaseMessageProcessor {

    /**
     * All three flows come from Koin's global context at construction, so Koin must already be
     * started before this class is built.
     */
    private val serverFlow: ServerFlow = GlobalContext.get().get()
    private val serviceFlow: ServiceFlow = GlobalContext.get().get()
    private val eventFlow: AppEventFlow = GlobalContext.get().get()

    override fun start() {
        // onBehaviour may yield null; the safe calls then skip that subscription entirely instead
        // of failing.
        serverFlow.onBehaviour(AnswerInitInstrPlugin::class)
            ?.onEach { m ->
                m.newState?.let { subscriber.onAnswerInitInstrPlugin(it) }
            }?.collect(scope)

        serverFlow.onBehaviour(AskPin::class)?.onEach { m ->
            m.newState?.let { subscriber.onAskPin(it) }
        }?.collect(scope)

        serverFlow.onBehaviour(AuthResult::class)?.onEach { m ->
            m.newState?.let { subscriber.onAuthResult(it) }
        }?.collect(scope)

        // flowOn applies to the operators above it, so the onAuthAnswer callback in onEach runs on
        // the Main dispatcher, unlike the other streams.
        serverFlow.onBehaviour(AuthAnswer::class)?.onEach { m ->
            m.newState?.let { subscriber.onAuthAnswer(it) }
        }?.flowOn(Dispatchers.Main)?.collect(scope)

        serviceFlow.onBehaviour(ClassModel::class)?.onEach { clm ->
            subscriber.onClassModel(clm)
        }?.collect(scope)

        // The event object itself is ignored; only its arrival matters.
        eventFlow.onBehaviour(AppEvents.TwoFactorCancelEvent::class)?.onEach {
            subscriber.onTwoFactorCancel()
        }?.collect(scope)
    }
}
