/*
 * Backs a nullable Int property with an FSObject held in item. Reads and writes forward to
 * item.get and item.set, so null passes through both ways unchecked.
 */
package com.solnerix.kmmcore.freezesafety.freezesafetydelegates.intfreezesafetydelegate

import com.solnerix.kmmcore.freezesafety.freezesafetyobjects.FSObject
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

@Deprecated("Use only with old memory model")
internal class NullableIntFSDelegate(initValue: Int?) :
    ReadWriteProperty<Any?, Int?> {

    @JvmField
    val item = FSObject(initValue)

    override fun getValue(thisRef: Any?, property: KProperty<*>): Int? {
        return item.get()
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: Int?) {
        item.set(value)
    }
}
