/*
 * Backs a non-null Long property with an FSObject held in item, and forwards each read and write
 * to it.
 */
package com.solnerix.kmmcore.freezesafety.freezesafetydelegates.longfreezesafetydelegate

import com.solnerix.kmmcore.freezesafety.freezesafetyobjects.FSObject
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

@Deprecated("Use only with old memory model")
internal class LongFSDelegate(initValue: Long) : ReadWriteProperty<Any?, Long> {

    @JvmField
    val item = FSObject(initValue)

    override fun getValue(thisRef: Any?, property: KProperty<*>): Long {
        // If item.get yields null, the read throws IllegalStateException instead of returning a
        // default such as 0L, so the getter stays non-null.
        return item.get() ?: throw IllegalStateException("KMM_CORE CRASH! Bad value for FreezeSafetyObject")
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: Long) {
        item.set(value)
    }
}
