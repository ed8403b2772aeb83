/*
 * Backs a nullable Long property with an FSObject held in item. Reads and writes forward to
 * item.get and item.set, so null passes through both ways unchecked.
 */
package com.solnerix.kmmcore.freezesafety.freezesafetydelegates.longfreezesafetydelegate

import com.solnerix.kmmcore.freezesafety.freezesafetyobjects.FSObject
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

@Deprecated("Use only with old memory model")
internal class NullableLongFSDelegate(initValue: Long?) :
    ReadWriteProperty<Any?, Long?> {

    @JvmField
    val item = FSObject(initValue)

    override fun getValue(thisRef: Any?, property: KProperty<*>): Long? {
        return item.get()
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: Long?) {
        item.set(value)
    }
}
