/*
 * Connects server and service flows to an IInvestIdeasServiceSubscriber when start() runs. Each
 * invest-ideas answer goes to the subscriber first. Its status from InvestIdeasService then sends
 * a pulse into activeFlow or closedFlow, which are debounced before the update hooks are called.
 * Margin parameters, filtered class models and portfolio notices go straight to the subscriber.
 */
package com.solnerix.quikandroidx.di.services.servicesprocessors

import com.solnerix.kmmcore.messageentities.inmessages.investor.InvestIdeasAnswer
import com.solnerix.kmmcore.messageentities.inmessages.qmargin.AnsQMarginParameter
import com.solnerix.kmmcore.services.marketservice.ClassModel
import com.solnerix.kmmcore.services.subscriptionservice.IBaseMessageProcessor
import com.solnerix.kmmcore.services.subscriptionservice.ServerFlow
import com.solnerix.kmmcore.services.subscriptionservice.ServiceFlow
import com.solnerix.kmmcore.utils.collect
import com.solnerix.kmmcore.utils.onNewState
import com.solnerix.kmmcore.utils.publishFlow
import com.solnerix.quikandroidx.di.services.commonnotifyservice.LastPortfolio
import com.solnerix.quikandroidx.di.services.ideas.IInvestIdeasServiceSubscriber
import com.solnerix.quikandroidx.di.services.ideas.InvestIdeasService

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.sample

import org.koin.core.context.GlobalContext

class InvestIdeasServiceProcessor(
    s: IInvestIdeasServiceSubscriber,
    val scope: CoroutineScope
) : IBaseMessageProcessor {

    override val subscriber: IInvestIdeasServiceSubscriber = s

    /**
     * Resolved from Koin's global context when the processor is built, so Koin must already be
     * started.
     */
    val serviceFlow: ServiceFlow = GlobalContext.get().get<ServiceFlow>()
    val serverFlow: ServerFlow = GlobalContext.get().get<ServerFlow>()


    val activeFlow: MutableSharedFlow<Unit> =  publishFlow<Unit>()
    val closedFlow: MutableSharedFlow<Unit> =  publishFlow<Unit>()

    override fun start() {
        // When onBehaviour returns null, the ?. chain skips this pipeline; the other three source
        // subscriptions behave the same way.
        serverFlow.onBehaviour(InvestIdeasAnswer::class)
            ?.onNewState()
            ?.onEach {
                subscriber.onInvestIdeasAnswer(it)
                // 0 marks an active idea, 2 a closed one
                val status = InvestIdeasService.getIdeaStatus(it)
                // Any status other than 0 or 2 emits nothing, although the subscriber has already
                // received the answer.
                if (status == 0) activeFlow.emit(Unit)
                if (status == 2) closedFlow.emit(Unit)
            }
            ?.sample(3000L)
            ?.onEach {
                // Because of sample(3000L), this runs at most once per three-second window; ten
                // answers in one window lead to a single save.
                subscriber.onSaveLocalIdeaParams()
        }?.collect(scope)

        serverFlow.onBehaviour(AnsQMarginParameter::class)
            ?.onNewState()
            ?.onEach {
                subscriber.onAnsQMarginParameter(it)
            }
            ?.collect(scope)

        serviceFlow.onBehaviour(ClassModel::class)
            ?.let { ClassModelFlowFilter(it) }
            ?.onEach {
                subscriber.onClassModel(it)
            }
            ?.collect(scope)

        serviceFlow.onBehaviour(LastPortfolio::class)
            ?.onEach {
                subscriber.onLastPortfolio()
            }
            ?.collect(scope)

        // With debounce(1000L), three active pulses 200 ms apart give one onActiveUpdate, 1000 ms
        // after the third.
        activeFlow
            .debounce(1000L)
            .onEach {
                subscriber.onActiveUpdate()
            }.collect(scope)

        closedFlow
            .debounce(1000L)
            .onEach {
                subscriber.onClosedUpdate()
            }.collect(scope)
    }

    /**
     * Only delegates to the interface's own stop().
     */
    override fun stop() {
        super.stop()
    }
}
