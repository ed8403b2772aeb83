/*
 * Relays published Graph states to an IChartServiceSubscriber through a restartable private scope.
 * start() tears down the previous scope and subscribes again, while stop() cancels it.
 */
package com.solnerix.quikandroidx.di.services.servicesprocessors

import com.solnerix.kmmcore.messageentities.inmessages.common.Graph
import com.solnerix.kmmcore.services.subscriptionservice.IBaseMessageProcessor
import com.solnerix.kmmcore.services.subscriptionservice.ServerFlow
import com.solnerix.kmmcore.utils.collect
import com.solnerix.quikandroidx.di.services.chartservice.IChartServiceSubscriber
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.onEach
import org.koin.core.context.GlobalContext

class ChartServiceProcessor(override val subscriber: IChartServiceSubscriber) :
    IBaseMessageProcessor {

    /**
     * Uses the Main dispatcher with its own Job, so cancelling it affects only this processor's
     * collectors.
     */
    fun createScope(): CoroutineScope = CoroutineScope(Dispatchers.Main + Job())

    private var serviceScope = createScope()

    private val serverFlow: ServerFlow = GlobalContext.get().get()

    override fun start() {
        // A cancelled scope cannot launch new work, so the old one is cancelled, ending any
        // earlier Graph collector, and a fresh one is built.
        serviceScope.cancel()
        serviceScope = createScope()
        serverFlow.onPublish(Graph::class)
            ?.onEach { m -> m.newState?.let { subscriber.onGraph(it) } }
            ?.collect(serviceScope)

    }

    override fun stop() {
        serviceScope.cancel()
    }
}
