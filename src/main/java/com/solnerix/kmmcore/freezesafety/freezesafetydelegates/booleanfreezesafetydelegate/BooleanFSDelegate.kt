/*
 * Backs a non-null Boolean property with an FSBool held in item, and forwards each read and write
 * to it.
 */
package com.solnerix.kmmcore.freezesafety.freezesafetydelegates.booleanfreezesafetydelegate

import com.solnerix.kmmcore.freezesafety.freezesafetyobjects.FSBool
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

@Deprecated("Use only with old memory model")
internal class BooleanFSDelegate(initValue: Boolean) : ReadWriteProperty<Any?, Boolean> {

    @JvmField
    val item = FSBool(initValue)

    override fun getValue(thisRef: Any?, property: KProperty<*>): Boolean {
        // If item.get yields null, the read throws IllegalStateException instead of falling back
        // to a default, so the non-null return type holds.
        return item.get() ?: throw IllegalStateException("KMM_CORE CRASH! Bad value for FreezeSafetyObject")
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: Boolean) {
        item.set(value)
    }
}
