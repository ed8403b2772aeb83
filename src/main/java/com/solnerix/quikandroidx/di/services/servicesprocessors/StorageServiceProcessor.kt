/*
 * Tells a storage subscriber when the connection drops: start watches ConnectionStatusEvent items
 * on the shared AppEventFlow, keeps only those whose state is Disconnected, and calls onDisconnect
 * for each one within the given scope.
 */
package com.solnerix.quikandroidx.di.services.servicesprocessors

import com.solnerix.kmmcore.services.storageservice.IStorageServiceSubscriber
import com.solnerix.kmmcore.services.subscriptionservice.AppEventFlow
import com.solnerix.kmmcore.services.subscriptionservice.AppEvents
import com.solnerix.kmmcore.services.subscriptionservice.IBaseMessageProcessor
import com.solnerix.kmmcore.utils.collect
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.onEach
import org.koin.core.context.GlobalContext

class StorageServiceProcessor(s: IStorageServiceSubscriber, private val scope: CoroutineScope) : IBaseMessageProcessor {
    override val subscriber: IStorageServiceSubscriber = s

    private val appEventFlow = GlobalContext.get().get<AppEventFlow>()

    override fun start() {
        appEventFlow
            .onBehaviour(AppEvents.ConnectionStatusEvent::class)
            ?.filter { it?.state == AppEvents.ConnectionState.Disconnected }
            ?.onEach { subscriber.onDisconnect() }?.collect(scope)
    }
}
