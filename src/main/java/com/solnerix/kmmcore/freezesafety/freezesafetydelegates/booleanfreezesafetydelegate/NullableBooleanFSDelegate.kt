/*
 * Backs a nullable Boolean property with an FSBool held in item. getValue and setValue forward to
 * item.get and item.set, so null passes through both ways with no check.
 */
package com.solnerix.kmmcore.freezesafety.freezesafetydelegates.booleanfreezesafetydelegate

import com.solnerix.kmmcore.freezesafety.freezesafetyobjects.FSBool
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

@Deprecated("Use only with old memory model")
internal class NullableBooleanFSDelegate(initValue: Boolean?) :
    ReadWriteProperty<Any?, Boolean?> {

    @JvmField
    val item = FSBool(initValue)

    override fun getValue(thisRef: Any?, property: KProperty<*>): Boolean? {
        return item.get()
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: Boolean?) {
        item.set(value)
    }
}
