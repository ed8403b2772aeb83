/*
 * Property delegate that keeps a nullable String inside an FSObject, passing each read and write
 * straight through to it.
 */
package com.solnerix.kmmcore.freezesafety.freezesafetydelegates.stringfreezesafetydelegate

import com.solnerix.kmmcore.freezesafety.freezesafetyobjects.FSObject
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

@Deprecated("Use only with old memory model")
class NullableStringFSDelegate(initValue: String?) : ReadWriteProperty<Any?, String?> {
    /**
     * Public field, so holders of the delegate can change the value without going through the
     * property.
     */
    @JvmField
    val item = FSObject(initValue)

    override fun getValue(thisRef: Any?, property: KProperty<*>): String? =
        item.get()

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: String?) =
        item.set(value)

}
