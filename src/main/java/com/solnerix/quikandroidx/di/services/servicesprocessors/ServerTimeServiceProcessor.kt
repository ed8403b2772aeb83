/*
 * Passes link-status replies to a server-time subscriber: start subscribes to LinkStatusRes on the
 * shared ServerFlow, narrows the stream with onNewState, and calls onLinkStatusRes for each result
 * within the given scope.
 */
package com.solnerix.quikandroidx.di.services.servicesprocessors

import com.solnerix.kmmcore.messageentities.inmessages.common.LinkStatusRes
import com.solnerix.kmmcore.services.subscriptionservice.IBaseMessageProcessor
import com.solnerix.kmmcore.services.subscriptionservice.ServerFlow
import com.solnerix.kmmcore.utils.collect
import com.solnerix.kmmcore.utils.onNewState
import com.solnerix.quikandroidx.di.services.servertimeservice.IServerTimeServiceSubscriber
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.onEach
import org.koin.core.context.GlobalContext

class ServerTimeServiceProcessor(s: IServerTimeServiceSubscriber, private val scope: CoroutineScope ) :
    IBaseMessageProcessor {
    override val subscriber: IServerTimeServiceSubscriber = s

    private val serverFlow = GlobalContext.get().get<ServerFlow>()

    override fun start() {
        // When onBehaviour returns null the chain stops here and no collection is started.
        serverFlow.onBehaviour(LinkStatusRes::class)?.onNewState()
            ?.onEach { subscriber.onLinkStatusRes(it) }?.collect(scope)
    }
}
