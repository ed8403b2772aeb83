package com.solnerix.qutils

import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.Fragment
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * See [Bundle.put]
 * Creates a variable in the fragment state that can be called with setArguments()
 */
inline fun <reified T> argument(): ReadWriteProperty<Fragment, T?> = BundleArgumentsDelegate<T>()

/**
 * Keeps the property in the fragment's arguments under the property's name; the arguments
 * Bundle is created on the first write. Null removes the key.
 */
class BundleArgumentsDelegate<T> : ReadWriteProperty<Fragment, T?> {

    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    override fun getValue(thisRef: Fragment, property: KProperty<*>): T? =
        thisRef.arguments?.get(property.name) as T?

    override fun setValue(thisRef: Fragment, property: KProperty<*>, value: T?) {
        val args = thisRef.arguments ?: Bundle().also { thisRef.arguments = it }
        if (value == null) args.remove(property.name) else args.put(property.name, value)
    }
}

/**
 * Adds the specified key and value to the Bundle
 *
 * @throws IllegalStateException if the data type is not supported
 */
fun <T : Any> Bundle.put(key: String, value: T): Bundle {
    // Order matters: String is matched before CharSequence, so it goes through putString, and
    // Bundle before Parcelable. Any other type, such as a List, throws.
    when (value) {
        is Boolean -> putBoolean(key, value)
        is String -> putString(key, value)
        is Int -> putInt(key, value)
        is Short -> putShort(key, value)
        is Long -> putLong(key, value)
        is Double -> putDouble(key, value)
        is Byte -> putByte(key, value)
        is ByteArray -> putByteArray(key, value)
        is Char -> putChar(key, value)
        is CharArray -> putCharArray(key, value)
        is CharSequence -> putCharSequence(key, value)
        is Float -> putFloat(key, value)
        is Bundle -> putBundle(key, value)
        is Parcelable -> putParcelable(key, value)
        else -> throw IllegalStateException("Property $key is not supported")
    }
    // Returns the same Bundle so several puts can be chained.
    return this
}
