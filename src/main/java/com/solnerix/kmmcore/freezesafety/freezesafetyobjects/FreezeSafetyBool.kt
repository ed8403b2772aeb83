/*
 * Wraps a Boolean in a new FSBool; FSBooleanSerializer decodes through this function.
 */
package com.solnerix.kmmcore.freezesafety.freezesafetyobjects

fun Boolean.toFSBool(): FSBool =
    FSBool(this)
