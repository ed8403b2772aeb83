/*
 * Connects server message streams and app connection events to the market subscriber. start()
 * first launches a delayed class-cache initialisation. It then subscribes to five server message
 * types (TrdAcc, AddClasses, ClassesHasReceived, AddtionalInfo, AuthResult) and hands each value
 * to the matching subscriber callback. It also turns a Disconnected connection event into an
 * AppDataReadyEvent(false). Every collector runs in the caller-supplied scope, so all of them live
 * only as long as that scope does.
 */
package com.solnerix.quikandroidx.di.services.servicesprocessors

import com.solnerix.kmmcore.messageentities.inmessages.auth.AuthResult
import com.solnerix.kmmcore.messageentities.inmessages.common.AddClasses
import com.solnerix.kmmcore.messageentities.inmessages.common.ClassesHasReceived
import com.solnerix.kmmcore.messageentities.inmessages.common.TrdAcc
import com.solnerix.kmmcore.messageentities.inmessages.common.addtionalInfo.AddtionalInfo
import com.solnerix.kmmcore.services.marketservice.IMarketServiceSubscriber
import com.solnerix.kmmcore.services.subscriptionservice.AppEventFlow
import com.solnerix.kmmcore.services.subscriptionservice.AppEvents
import com.solnerix.kmmcore.services.subscriptionservice.IBaseMessageProcessor
import com.solnerix.kmmcore.services.subscriptionservice.ServerFlow
import com.solnerix.kmmcore.utils.collect
import com.solnerix.kmmcore.utils.onNewState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

import org.koin.core.context.GlobalContext

class MarketServiceProcessor(override val subscriber: IMarketServiceSubscriber, var scope: CoroutineScope): IBaseMessageProcessor{

    /**
     * Both flows are resolved from the global Koin container when the object is built, so Koin
     * must already be started before this class is constructed.
     */
    private val eventFlow: AppEventFlow = GlobalContext.get().get()
    private val serverFlow: ServerFlow = GlobalContext.get().get()

    override fun start() {
        // This runs in its own coroutine 650 ms after start(), so the cache initialisation happens
        // alongside the subscriptions below rather than before them.
        scope.launch {
            delay(650)
            subscriber.initClassCache()
        }
        // onBehaviour can return null; the ?. chain then skips that subscription silently instead
        // of failing.
        serverFlow.onBehaviour(TrdAcc::class)?.onNewState()
            ?.onEach {
            subscriber.onTrdAcc(it)
        }?.collect(scope)
        serverFlow.onBehaviour(AddClasses::class)?.onNewState()
            ?.onEach {
            subscriber.onAddClasses(it)
        }?.collect(scope)

        serverFlow.onBehaviour(ClassesHasReceived::class)?.onNewState()
            ?.onEach {
                subscriber.onClassesHasReceived(it)
            }?.collect(scope)

        // Unlike the server streams, this one is not passed through onNewState, and the event
        // itself may be null, hence the safe call on it.
        eventFlow.onBehaviour(AppEvents.ConnectionStatusEvent::class)?.onEach {
            if (it?.state == AppEvents.ConnectionState.Disconnected){
                eventFlow.fire(AppEvents.AppDataReadyEvent::class, AppEvents.AppDataReadyEvent(false))
            }
        }?.flowOn(Dispatchers.Main)?.collect(scope)

        serverFlow.onBehaviour(AddtionalInfo::class)?.onNewState()
            ?.onEach {
                subscriber.onAddtionalInfo(it)
            }?.collect(scope)

        // Only the sessionInfo part of each AuthResult reaches the subscriber.
        serverFlow.onBehaviour(AuthResult::class)?.onNewState()
            ?.onEach{
                subscriber.onSessionInfo(it.sessionInfo)
            }
            ?.collect(scope)
        scope.launch {
            delay(200)
        }
    }

    override fun stop(){
        super.stop()
    }
}
