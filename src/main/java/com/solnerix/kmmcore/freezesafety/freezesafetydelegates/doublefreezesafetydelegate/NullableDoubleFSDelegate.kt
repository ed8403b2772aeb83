/*
 * Backs a nullable Double property with an FSObject held in item. getValue and setValue forward to
 * item.get and item.set, so null passes through both ways with no check.
 */
package com.solnerix.kmmcore.freezesafety.freezesafetydelegates.doublefreezesafetydelegate

import com.solnerix.kmmcore.freezesafety.freezesafetyobjects.FSObject
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

@Deprecated("Use only with old memory model")
internal class NullableDoubleFSDelegate(initValue: Double?) :
    ReadWriteProperty<Any?, Double?> {

    @JvmField
    val item = FSObject(initValue)

    override fun getValue(thisRef: Any?, property: KProperty<*>): Double? {
        return item.get()
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: Double?) {
        item.set(value)
    }
}
