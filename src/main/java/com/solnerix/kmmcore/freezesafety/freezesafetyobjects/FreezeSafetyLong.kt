/*
 * Converts between Long and FSLong; unwrapping turns a stored null into 0L.
 */
package com.solnerix.kmmcore.freezesafety.freezesafetyobjects

fun Long.toFSLong(): FSLong =
    FSLong(this)

fun FSLong.toOriginal(): Long =
    get() ?: 0L
