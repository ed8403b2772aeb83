/*
 * Builds the cell list for one month. Weeks start on Monday, so placeholder cells come first,
 * followed by one QDay per date, each keyed by a yyyyMMdd number. When a selection exists, each
 * date takes its state from the shared SelectedDays. The list is rebuilt on every read of days, so
 * selection changes show on the next read.
 */
package com.solnerix.qui.views.calendar.enities

import com.solnerix.qui.views.calendar.QCalendarDayState
import com.solnerix.qui.views.calendar.QCalendarUtils
import com.solnerix.qui.views.calendar.QDay
import java.util.Calendar

class QMonth(
    calendar: Calendar,
    val selectedDays: SelectedDays,
    var needEmptyDays: Boolean = false
) {

    /**
     * This runs before the property initializers below, so month, year, length and first weekday
     * are all read from day 1. It also changes the Calendar the caller passed in.
     */
    init {
        calendar[Calendar.DAY_OF_MONTH] = 1
    }

    val curMonth: Int = calendar[Calendar.MONTH]
    val curYear: Int = calendar[Calendar.YEAR]
    val daysInMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
    private val firstDay = calendar[Calendar.DAY_OF_WEEK]

    val days: List<QDay> get() = getAllDays()

    private fun getAllDays(): List<QDay> {
        val listOfDays = mutableListOf<QDay>()

        listOfDays.addAll(getOutOfRangeDays())

        for (day in 1..daysInMonth) {
            val longDate = getLongDate(day)
            val qDay = QDay(longDate).apply {
                // The cell ID is looked up by grid index and continues after the placeholders. So
                // cellList must hold at least placeholders plus daysInMonth entries, up to 6 + 31.
                cellID = QCalendarUtils.cellList[listOfDays.size].toInt()
            }
            if (selectedDays.getSelectedRange() != null)
                qDay.state = getStateForDay(qDay, selectedDays.getSelectedRange()!!)
            listOfDays.add(qDay)
        }

        return listOfDays
    }

    private fun getStateForDay(qDay: QDay, selectedRange: LongRange): QCalendarDayState {
        if (qDay.dateLong in selectedRange) {
            return when (qDay.dateLong) {
                // With no second day this gives Single. If both ends are the same date, that date
                // matches this branch first and becomes Start.
                selectedDays.firstSelectedDay -> {
                    if (selectedDays.secondSelectedDay == null) QCalendarDayState.Single
                    else QCalendarDayState.Start
                }
                selectedDays.secondSelectedDay -> QCalendarDayState.End
                else -> QCalendarDayState.InRange
            }
        } else {
            return QCalendarDayState.OutOfRange
        }
    }

    private fun getEmptyDays(): List<QDay> {
        val listOfDays = mutableListOf<QDay>()


        repeat(14) {
            val longDate = getLongDate(0)
            val qDay = QDay(longDate)

            listOfDays.add(qDay)
        }


        return listOfDays
    }

    // Builds a yyyyMMdd number; the month is zero-based, so 100 shifts it to the calendar month
    private fun getLongDate(day: Int): Long {
        val curMonth =
            if (curMonth.toString().length == 1) "0$curMonth" else curMonth.toString()
        val curDay = if (day.toString().length == 1) "0$day" else day.toString()

        // For example, year 2024, month index 0 and day 5 give 20240005, and adding 100 gives
        // 20240105.
        return (curYear.toString() + curMonth + curDay).toLong() + 100
    }

    // Placeholder cells before the first day of the month, weeks starting on Monday
    private fun getOutOfRangeDays(): List<QDay> {
        val listOfOutOfRage = mutableListOf<QDay>()

        // Calendar counts Sunday as 1 and Monday as 2. So a month starting on Monday needs 0
        // placeholders, on Tuesday 1, and on Sunday the count wraps from -1 to 6.
        var countOfOutOfRangeDays = firstDay - 2
        if (countOfOutOfRangeDays < 0) countOfOutOfRangeDays += 7

        repeat(countOfOutOfRangeDays) {
            val qDay = QDay(getLongDate(0))
                .apply {
                    state = QCalendarDayState.OutOfRange
                    cellID = QCalendarUtils.cellList[it].toInt()
                }
            listOfOutOfRage.add(qDay)
        }

        return listOfOutOfRage
    }
}
