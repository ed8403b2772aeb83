/*
 * Routes app events to subscribers by a string key derived from the event's class. fire records
 * each event as the latest for its key, then pushes it into that key's behaviour flow and publish
 * flow. Flows are created on first use, whether by fire or by a subscriber, so subscribing before
 * any event exists works. reset empties all three maps.
 */
package com.solnerix.kmmcore.services.subscriptionservice

import com.solnerix.kmmcore.services.IService
import com.solnerix.kmmcore.utils.behaviourFlow
import com.solnerix.kmmcore.utils.getClassName
import com.solnerix.kmmcore.utils.publishFlow

import kotlinx.coroutines.flow.MutableSharedFlow

import kotlin.reflect.KClass

class AppEventFlow : IService {
    @PublishedApi
    internal val lastEvents: MutableMap<String, Any> = mutableMapOf()
    @PublishedApi
    internal val dataBehaviourFlow: MutableMap<String, MutableSharedFlow<Any>> = mutableMapOf()
    @PublishedApi
    internal val dataPublishFlow: MutableMap<String, MutableSharedFlow<Any>> = mutableMapOf()

    inline infix fun <reified T : IAppEvent> fire(event: T) = fire(T::class, event)

    inline fun <reified T : IAppEvent> lastEvent(): T? = lastEvent(T::class)

    inline fun <reified T: IAppEvent> onBehaviour(): MutableSharedFlow<T?>? =
        onBehaviour(T::class)

    inline fun <reified T : IAppEvent> onPublish(): MutableSharedFlow<T>? =
        onPublish(T::class)

    /**
     * Flows handed out earlier drop out of the maps, so later fire calls emit into new instances
     * that old collectors never see.
     */
    override fun reset() {
        dataBehaviourFlow.clear()
        dataPublishFlow.clear()
        lastEvents.clear()
    }

    @PublishedApi
    internal fun <T : IAppEvent> fire(clazz: KClass<T>, event: T) = fire(clazz.getClassName(), event)

    @PublishedApi
    internal fun <T : IAppEvent> lastEvent(dataType: KClass<T>): T? =
        lastEvents[dataType.getClassName()] as? T

    @PublishedApi
    internal fun <T : IAppEvent> onBehaviour(dataType: KClass<T>): MutableSharedFlow<T?>? =
        dataBehaviourFlow.getOrPut(dataType.getClassName()) { behaviourFlow() } as? MutableSharedFlow<T?>

    @PublishedApi
    internal fun <T : IAppEvent> onPublish(dataType: KClass<T>): MutableSharedFlow<T>? =
        dataPublishFlow.getOrPut(dataType.simpleName ?: "undefined") { publishFlow() } as? MutableSharedFlow<T>

    @PublishedApi
    internal fun <T : IAppEvent> fire(className: String, event: T) {
        lastEvents[className] = event
        // tryEmit does not suspend, so fire can be called from non-suspending code.
        dataBehaviourFlow.getOrPut(className) { behaviourFlow() }.tryEmit(event)
        dataPublishFlow.getOrPut(className) { publishFlow() }.tryEmit(event)
    }
}
