/*
 * Appends four strings to the builder in order, with no separator between them.
 */
package com.solnerix.quikandroidx

internal fun StringBuilder.appendAll(
    value0: String,
    value1: String,
    value2: String,
    value3: String,
) {
    append(value0)
    append(value1)
    append(value2)
    append(value3)
}
