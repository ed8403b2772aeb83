/*
 * Checks range selection in SelectedDays and the range text from
 * QCalendarUtils.getPlaceholderText, with days as yyyyMMdd numbers such as 20210105 for 5 January
 * 2021.
 */
package com.solnerix.qui.views.calendar

import com.solnerix.qui.views.calendar.enities.SelectedDays
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** The history period: days picked on the calendar and the text that names the range. */
class QCalendarRangeTest {

    @Test
    fun secondTapOrdersTheRangeAndThirdTapStartsANewOne() {
        val days = SelectedDays()
        days.selectDay(20210110)
        // An earlier second day still yields an ascending range.
        days.selectDay(20210105)
        assertEquals(20210105L..20210110L, days.getSelectedRange())

        // A third tap drops the old pair and starts a one-day range.
        days.selectDay(20210120)
        assertNull(days.secondSelectedDay)
        assertEquals(20210120L..20210120L, days.getSelectedRange())
    }

    @Test
    fun placeholderShowsTheYearOnlyWhereNeeded() {
        val history = QCalendarUtils.DEST_HISTORY
        // Same month and year: only the day of the start is shown, so 20210105 to 20210130 gives
        // "05 – 30.01.2021".
        assertEquals("05 – 30.01.2021", QCalendarUtils.getPlaceholderText(20210105, 20210130, history).trim())
        // Same year only: day and month of the start.
        assertEquals("05.01 – 30.03.2021", QCalendarUtils.getPlaceholderText(20210105, 20210330, history).trim())
        // Different years: both dates shown in full.
        assertEquals("05.01.2020 – 30.01.2021", QCalendarUtils.getPlaceholderText(20200105, 20210130, history))
        assertEquals("30.01.2021", QCalendarUtils.getPlaceholderText(20210130, 20210130, history).trim())
    }
}
