/*
 * Forwards incoming data to an IPortfolioAndBookmarkServiceSubscriber, one callback per stream.
 * The three flow sources are looked up from Koin when the processor is built, and start() wires
 * each stream to its callback inside the given scope. Each chain uses safe calls, so a stream
 * whose onBehaviour returns null is skipped without error. Public offerings are combined with the
 * classes-loaded event. Once both have emitted, each new offering and each later ready event with
 * classesLoaded true calls onAnsPublicOffering1 again with the latest offering.
 */
package com.solnerix.quikandroidx.di.services.servicesprocessors

import com.solnerix.kmmcore.messageentities.inmessages.common.AnsPublicOffering
import com.solnerix.kmmcore.messageentities.inmessages.common.TrdAcc
import com.solnerix.kmmcore.messageentities.inmessages.futures.FutHolding
import com.solnerix.kmmcore.messageentities.inmessages.futures.FutLimit
import com.solnerix.kmmcore.messageentities.inmessages.limits.DepoLimit
import com.solnerix.kmmcore.messageentities.inmessages.limits.LimitHasReceived
import com.solnerix.kmmcore.messageentities.inmessages.limits.MoneyLimit
import com.solnerix.kmmcore.messageentities.inmessages.qmargin.Portfolio
import com.solnerix.kmmcore.services.subscriptionservice.AppEventFlow
import com.solnerix.kmmcore.services.subscriptionservice.AppEvents
import com.solnerix.kmmcore.services.subscriptionservice.IBaseMessageProcessor
import com.solnerix.kmmcore.services.subscriptionservice.ServerFlow
import com.solnerix.kmmcore.services.subscriptionservice.ServiceFlow
import com.solnerix.kmmcore.utils.collect
import com.solnerix.kmmcore.utils.onNewState
import com.solnerix.quikandroidx.di.services.portfolioandbookmarkService.IPortfolioAndBookmarkServiceSubscriber

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.onEach

import org.koin.core.context.GlobalContext

/**
 * The scope passed in is the one every collector in start() runs in.
 */
class PortfolioAndBookmarkServiceProcessor (override val subscriber: IPortfolioAndBookmarkServiceSubscriber, val scope: CoroutineScope):
    IBaseMessageProcessor {

    /**
     * These three lookups run during construction through Koin's global context, so Koin must
     * already be started and have these definitions, or building the processor fails.
     */
    val eventFlow: AppEventFlow = GlobalContext.get().get(AppEventFlow::class)
    val serviceFlow: ServiceFlow = GlobalContext.get().get(ServiceFlow::class)
    val serverFlow: ServerFlow = GlobalContext.get().get(ServerFlow::class)

    /**
     * Every server subscription except the public-offering one follows the same shape: look up the
     * flow, pass it through onNewState, then call the matching subscriber method.
     */
    override fun start() {
        serverFlow.onBehaviour(Portfolio::class)?.onNewState()?.onEach { portfolio ->
            subscriber.onPortfolio1(portfolio)
        }?.collect(scope)
        serverFlow.onBehaviour(DepoLimit::class)?.onNewState()?.onEach { limit ->
            subscriber.onDepoLimit1(limit)
        }?.collect(scope)
        serverFlow.onBehaviour(MoneyLimit::class)?.onNewState()?.onEach { limit ->
            subscriber.onMoneyLimit1(limit)
        }?.collect(scope)
        serverFlow.onBehaviour(FutLimit::class)?.onNewState()?.onEach { limit ->
            subscriber.onFutLimit1(limit)
        }?.collect(scope)
        serverFlow.onBehaviour(FutHolding::class)?.onNewState()?.onEach { holding ->
            subscriber.onFutHolding1(holding)
        }?.collect(scope)
        serverFlow.onBehaviour(LimitHasReceived::class)?.onNewState()?.onEach { received ->
            subscriber.onLimitHasReceived1(received)
        }?.collect(scope)

        serverFlow.onBehaviour(TrdAcc::class)?.onNewState()?.onEach { acc ->
            subscriber.onTrdAcc1(acc)
        }?.collect(scope)

        // Ready events that are null or have classesLoaded false or null are dropped, so
        // onAppDataReadyEvent1 fires only for events where classesLoaded is true.
        eventFlow.onBehaviour(AppEvents.AppDataReadyEvent::class)?.filter { it?.classesLoaded == true }?.onEach { _ ->
            subscriber.onAppDataReadyEvent1()
        }?.collect(scope)
        // Unlike the server Portfolio stream, this one has no onNewState step. Each emitted value
        // goes to onPortfolioFromService, a separate callback from onPortfolio1.
        serviceFlow.onBehaviour(Portfolio::class)?.onEach { portfolio ->
            subscriber.onPortfolioFromService(portfolio)
        }?.collect(scope)

        // public offerings are passed on only once the classes have been loaded
        eventFlow.onBehaviour(AppEvents.AppDataReadyEvent::class)?.let { appDataReadyFlow ->
            serverFlow.onBehaviour(AnsPublicOffering::class)?.onNewState()?.combine(appDataReadyFlow.filter { it?.classesLoaded == true }) { offering, _ ->
                subscriber.onAnsPublicOffering1(offering)
            }?.collect(scope)
        }

    }
}
