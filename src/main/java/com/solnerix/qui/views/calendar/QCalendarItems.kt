/*
 * Models the rows of a calendar list as a closed set of cases, each reporting a fixed integer
 * viewType taken from the companion's four distinct codes, so code rendering a row can branch on
 * either.
 */
package com.solnerix.qui.views.calendar

sealed class QCalendarItems {

    data class Title(val title: String) : QCalendarItems() {
        override var viewType: Int = MONTH_TITLE
    }

    data class Days(val days: List<QDay>) : QCalendarItems() {
        override val viewType: Int = DAYS
    }

    data class Month(val title: String, val days: List<QDay>) : QCalendarItems() {
        override val viewType: Int = MONTH
    }

    data class Year(val title: String) : QCalendarItems() {
        override val viewType: Int = YEAR_TITLE
    }

    abstract val viewType: Int

    companion object {
        const val MONTH_TITLE = 0
        const val DAYS = 1
        const val MONTH = 2
        const val YEAR_TITLE = 3
    }
}
