/*
 * Collects date and time format patterns as compile-time constants, from a full weekday name to
 * full timestamps.
 */
package com.solnerix.qutils

object DatePatterns {

    const val QFMT_DAY = "EEEE"
    const val QFMT_DAY_MONTH_YEAR  = "dd.MM.yyyy"
    const val QFMT_FULL = "yyyy-MM-dd HH:mm:ss"
    const val QFMT_HOUR_MINUTE = "HH:mm"
    const val QFMT_HOUR_MINUTE_SECOND = "HH:mm:ss"
    const val QFMT_MONTH_YEAR  = "LLLL yyyy"
    const val QFMT_YEAR_MONTH_DAY_WITH_DASH = "yyyy-MM-dd"
}
