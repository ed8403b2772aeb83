/*
 * Both functions build cold flows that emit Unit on a timer; ticker never completes, while delay
 * completes after repeatCounter ticks.
 */
package com.solnerix.kmmcore.utils

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow

fun ticker(
    period: Long,
    initialDelay: Long = 0
) = flow<Unit> {
    delay(initialDelay)
    emit(Unit)
    do {
        delay(period)
        emit(Unit)
    } while (true)
}

fun delay(
    period: Long,
    initialDelay: Long = 0,
    repeatCounter: Int = 1,
    action: (Unit) -> Unit = {},
) = flow<Unit> {
    delay(initialDelay)
    // Each tick waits period, calls action, then emits; a repeatCounter of zero or less emits
    // nothing.
    repeat(repeatCounter) {
        delay(period)
        action(Unit)
        emit(Unit)
    }
}
