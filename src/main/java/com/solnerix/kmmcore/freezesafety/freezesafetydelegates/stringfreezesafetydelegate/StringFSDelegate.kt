/*
 * Property delegate for a non-null String stored in an FSObject; writes pass straight through, and
 * a stored null makes reads throw.
 */
package com.solnerix.kmmcore.freezesafety.freezesafetydelegates.stringfreezesafetydelegate

import com.solnerix.kmmcore.freezesafety.freezesafetyobjects.FSObject
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

@Deprecated("Use only with old memory model")
class StringFSDelegate(initValue: String) : ReadWriteProperty<Any?, String> {
    @JvmField
    val item = FSObject(initValue)

    /**
     * Null can only get here through item.set(null), since setValue accepts only a non-null
     * String.
     */
    override fun getValue(thisRef: Any?, property: KProperty<*>): String =
        item.get() ?: throw IllegalStateException("KMM_CORE CRASH! Bad value for FreezeSafetyObject")

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: String) = item.set(value)
}
