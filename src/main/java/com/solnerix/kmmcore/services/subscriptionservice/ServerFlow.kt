/*
 * Distributes server messages wrapped in MessageItem to subscribers through a string key.
 * Subscribers get a behaviour or publish flow keyed by the message class's simple name. fire takes
 * its key from the caller and emits into both flows for that key, creating them if absent. reset
 * clears both maps.
 */
package com.solnerix.kmmcore.services.subscriptionservice

import com.solnerix.kmmcore.messageentities.quikmessages.QUIKMessage
import com.solnerix.kmmcore.services.IService
import com.solnerix.kmmcore.services.storageservice.list_storage.MessageItem
import com.solnerix.kmmcore.utils.behaviourFlow
import com.solnerix.kmmcore.utils.publishFlow

import kotlinx.coroutines.flow.MutableSharedFlow

import kotlin.reflect.KClass

class ServerFlow : IService {
    @PublishedApi
    internal val dataBehaviourFlow: MutableMap<String, MutableSharedFlow<MessageItem<*>>> =
        mutableMapOf()

    @PublishedApi
    internal val dataPublishFlow: MutableMap<String, MutableSharedFlow<MessageItem<*>>> =
        mutableMapOf()

    inline fun <reified T : QUIKMessage> onBehaviour() =
        onBehaviour(T::class)

    inline fun <reified T : QUIKMessage> onPublish() =
        onPublish(T::class)

    override fun reset() {
        dataBehaviourFlow.clear()
        dataPublishFlow.clear()
    }

    @PublishedApi
    internal fun <T : Any> onBehaviour(dataType: KClass<T>) =
        dataBehaviourFlow.getOrPut(dataType.simpleName ?: "undefined") { behaviourFlow() } as? MutableSharedFlow<MessageItem<T>>

    @PublishedApi
    internal fun <T : Any> onPublish(dataType: KClass<T>) =
        dataPublishFlow.getOrPut(dataType.simpleName ?: "undefined") { publishFlow() } as? MutableSharedFlow<MessageItem<T>>

    /**
     * An item reaches subscribers only when className equals the simple name they subscribed with,
     * e.g. "Foo" for a class Foo. Unlike AppEventFlow, no latest item is stored.
     */
    @PublishedApi
    internal fun <T> fire(className: String, item: MessageItem<T>){
        dataBehaviourFlow.getOrPut(className) { behaviourFlow() }.tryEmit(item)
        dataPublishFlow.getOrPut(className) { publishFlow() }.tryEmit(item)
    }
}
