/*
 * Mutable holder for a single value: get reads obj and set overwrites it, and null is allowed.
 */
package com.solnerix.kmmcore.freezesafety.freezesafetyobjects

@Deprecated("Use only with old memory model")
open class FSObject<T> (initValue: T? = null) {
    @JvmField
    var obj: T? = initValue

    fun get(): T? =
        obj

    fun set(newValue: T?) {
        obj = newValue
    }
}
