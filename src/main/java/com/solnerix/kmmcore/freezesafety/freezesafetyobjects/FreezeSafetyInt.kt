/*
 * Converts between Int and FSInt; unwrapping turns a stored null into 0.
 */
package com.solnerix.kmmcore.freezesafety.freezesafetyobjects

fun Int.toFSInt(): FSInt =
    FSInt(this)

fun FSInt.toOriginal(): Int =
    get() ?: 0
