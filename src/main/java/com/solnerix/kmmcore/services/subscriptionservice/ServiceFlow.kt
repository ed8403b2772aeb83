/*
 * Keeps two maps of shared flows keyed by a class's simple name, one filled by behaviourFlow and
 * one by publishFlow. fire pushes each item into both flows for its key, and onBehaviour/onPublish
 * return the flow for a type, so whichever call comes first creates the flow and the other finds
 * it.
 */
package com.solnerix.kmmcore.services.subscriptionservice

import com.solnerix.kmmcore.services.IService
import com.solnerix.kmmcore.utils.behaviourFlow
import com.solnerix.kmmcore.utils.publishFlow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlin.reflect.KClass

class ServiceFlow: IService {
    @JvmField
    val dataBehaviourFlow = mutableMapOf<String, MutableSharedFlow<Any>>()
    @JvmField
    val dataPublishFlow = mutableMapOf<String, MutableSharedFlow<Any>>()


    inline fun <reified T: Any> fire(item: Any) {
        // Types with no simple name, such as anonymous classes, all share the key "undefined".
        val className = T::class.simpleName ?: "undefined"
        fire(className, item)
    }

    override fun reset() {
        // Collectors still hold the old flows after this, while later calls create fresh ones they
        // never see.
        dataBehaviourFlow.clear()
        dataPublishFlow.clear()
    }

    inline fun <reified T: Any> onBehaviour(): MutableSharedFlow<T>? = onBehaviour(T::class)
    inline fun <reified T: Any> onPublish(): MutableSharedFlow<T>? = onPublish(T::class)

    fun fire(className: String, item: Any) {
        dataBehaviourFlow.getOrPut(className) { behaviourFlow() }.tryEmit(item)
        dataPublishFlow.getOrPut(className) { publishFlow() }.tryEmit(item)
    }

    fun <T: Any> onBehaviour(dataType: KClass<T>): MutableSharedFlow<T>? {
        val className = dataType.simpleName ?: "undefined"
        return dataBehaviourFlow.getOrPut(className) { behaviourFlow() } as? MutableSharedFlow<T>
    }

    fun <T: Any> onPublish(dataType: KClass<T>): MutableSharedFlow<T>? {
        val className = dataType.simpleName ?: "undefined"
        return dataPublishFlow.getOrPut(className) { publishFlow() } as? MutableSharedFlow<T>
    }
}
