/*
 * Uniform toFS extensions that wrap each primitive in its matching FS holder and hand an ArrayList
 * to fsListOf; FSDoubleSerializer decodes through Double.toFS.
 */
package com.solnerix.kmmcore.freezesafety.freezesafetyobjects

import com.solnerix.kmmcore.freezesafety.freezesafetycollections.FSList
import com.solnerix.kmmcore.freezesafety.freezesafetycollections.fsListOf
import java.util.ArrayList

fun Int.toFS() = FSInt(this)
fun Long.toFS() = FSLong(this)
fun Double.toFS() = FSDouble(this)
fun String.toFS() = FSString(this)
fun Boolean.toFS() = FSBool(this)
fun <T> ArrayList<T>.toFS(): FSList<T> = fsListOf(this)
