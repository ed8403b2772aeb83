/*
 * Extensions that move a Calendar to the first or last millisecond of its current date in its own
 * time zone, keeping the day, so a range can span whole days.
 */
@file:JvmName("QCalendarSelectRangeDialogKt")

package com.solnerix.qui.views.calendar

import java.util.Calendar

/**
 * set() leaves MILLISECOND untouched, so both helpers set it explicitly.
 */
internal fun Calendar.setToBeginOfDay() {
    this.set(get(Calendar.YEAR), get(Calendar.MONTH), get(Calendar.DATE), 0, 0, 0)
    this.set(Calendar.MILLISECOND, 0)
}

internal fun Calendar.setToEndOfDay() {
    this.set(
        get(Calendar.YEAR),
        get(Calendar.MONTH),
        get(Calendar.DATE),
        23, 59, 59
    )
    this.set(Calendar.MILLISECOND, 999)
}
