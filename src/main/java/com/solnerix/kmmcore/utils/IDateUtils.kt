/*
 * A date and time formatting service contract. Its methods turn QUIK-style integer dates and
 * times, or time strings, into display strings. The QFMT_ properties expose the pattern strings
 * the implementation supplies.
 */
package com.solnerix.kmmcore.utils

import com.solnerix.kmmcore.services.IService

interface IDateUtils : IService {
    fun getTimeFormatted(time: String): String
    fun getTimeWithoutSecondsFormatted(time: String): String
    fun getDateTimeFormatted(dateTime: String): String
    fun quikDateString(date: Int): String
    fun quikDateString(date: Int, pattern: String): String
    fun quikTimeString(time: Int): String
    fun simpleDateString(date: Int): String

    val QFMT_DAY_MONTH_YEAR: String
    val QFMT_MONTH_YEAR: String
    val QFMT_HOUR_MINUTE: String
    val QFMT_HOUR_MINUTE_SECOND: String
    val QFMT_DAY: String
    val QFMT_YEAR_MONTH_DAY_WITH_DASH: String
}
