/*
 * Backs a nullable property of any type with an FSObject held in item. getValue and setValue
 * forward to item.get and item.set, so null is stored and returned like any other value.
 */
package com.solnerix.kmmcore.freezesafety.freezesafetydelegates

import com.solnerix.kmmcore.freezesafety.freezesafetyobjects.FSObject
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

@Deprecated("Use only with old memory model")
internal class NullableCommonFSDelegate<T>(initValue: T?) :
    ReadWriteProperty<Any?, T?> {
    @JvmField
    val item = FSObject(initValue)
    override fun getValue(thisRef: Any?, property: KProperty<*>): T? {
        return item.get()
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T?) {
        item.set(value)
    }
}
