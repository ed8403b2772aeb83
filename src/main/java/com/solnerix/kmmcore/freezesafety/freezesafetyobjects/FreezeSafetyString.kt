/*
 * Converts between String and FSString; unwrapping turns a stored null into an empty string.
 */
package com.solnerix.kmmcore.freezesafety.freezesafetyobjects

fun String.toFSString(): FSString =
    FSString(this)

fun FSString.toOriginal(): String =
    get() ?: ""
