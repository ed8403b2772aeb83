/*
 * Backs one typed value with the ILifeTimeStorage fetched from Koin on every read and write. The
 * key is tag.toString() plus valueName, and onUpdate fires after ordinary writes.
 */
package com.solnerix.quikandroidx.di.oldServices

import com.solnerix.kmmcore.utils.Event
import org.koin.core.context.GlobalContext

class LifetimeProperty<T>(val tag: Any, val valueName: String, val initValue: T? = null) {
    val onUpdate = Event<T>()

    init {
        // Store the initial value only if nothing has been saved yet
        if (loadValue() == null && initValue != null) {
            // Seeding passes false, so no onUpdate listener receives the initial value.
            saveValue(initValue, false)
        }
    }

    var value: T?
        get() {
            return loadValue()
        }
        set(value) {
            saveValue(value)
        }

    fun loadValue(): T? {
        return GlobalContext.get().get<ILifeTimeStorage>().loadValue(tag.toString(), valueName) as? T
    }

    /**
     * A null is dropped, so assigning null to value leaves storage unchanged and emits nothing.
     */
    fun saveValue(value: T?) {
        if (value != null) {
            saveValue(value, true)
        }
    }

    fun saveValue(value: T & Any, doEvent: Boolean) {
        GlobalContext.get().get<ILifeTimeStorage>().saveValue(tag.toString(), valueName, value)
        if (doEvent) onUpdate.emit(value)
    }
}
