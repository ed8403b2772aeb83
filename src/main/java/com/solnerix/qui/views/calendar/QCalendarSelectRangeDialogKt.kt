@file:JvmName("QCalendarSelectRangeDialogKt")

package com.solnerix.qui.views.calendar

import java.util.Calendar

/**
 * set() leaves MILLISECOND untouched, so earlier milliseconds survive in both helpers.
 */
internal fun Calendar.setToBeginOfDay() {
    this.set(get(Calendar.YEAR), get(Calendar.MONTH), get(Calendar.DATE), 0, 0, 0)
}

internal fun Calendar.setToEndOfDay() {
    this.set(
        get(Calendar.YEAR),
        get(Calendar.MONTH),
        get(Calendar.DATE),
        23, 59, 59
    )
}
