/*
 * Connects a news subscriber to the app event stream. Each app data ready event whose
 * classesLoaded is true triggers onAppDataReadyEvent. The stream is looked up in the global Koin
 * context when the object is constructed, and nothing is listened to until start runs.
 */
package com.solnerix.quikandroidx.di.services.servicesprocessors

import com.solnerix.kmmcore.services.subscriptionservice.AppEventFlow
import com.solnerix.kmmcore.services.subscriptionservice.AppEvents
import com.solnerix.kmmcore.services.subscriptionservice.IBaseMessageProcessor
import com.solnerix.kmmcore.utils.collect
import com.solnerix.quikandroidx.di.services.newsService.INewsServiceSubscriber
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.onEach
import org.koin.core.context.GlobalContext

class NewsServiceProcessor(s: INewsServiceSubscriber, private val scope: CoroutineScope) :
    IBaseMessageProcessor {

    override val subscriber: INewsServiceSubscriber =
        s

    override fun start(): Unit =
        with(subscriber) {
            // If onBehaviour returns null, the ?. chain stops and no listener is attached.
            eventFlow.onBehaviour(AppEvents.AppDataReadyEvent::class)
                ?.filterNotNull()
                ?.let(::NewsServiceProcessorStartFilter)
                ?.onEach { onAppDataReadyEvent() }
                ?.collect(scope)
        }

    private val eventFlow: AppEventFlow = GlobalContext.get().get()
}
