/*
 * Exercises the date extension functions on server-shaped strings and numbers. The default locale
 * is saved when the instance is made, set to US before each test and restored after it. The
 * formatting reads the default locale, and one test switches it to Russian.
 */
package com.solnerix.qutils

import java.util.Calendar
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test

/** Server dates come as yyyyMMdd numbers and "yyyy-MM-dd[ HH:mm:ss]" strings. */
class DateUtilsTest {

    private val defaultLocale = Locale.getDefault()

    @Before
    fun setUp() = Locale.setDefault(Locale.US)

    @After
    fun tearDown() = Locale.setDefault(defaultLocale)

    @Test
    fun parseToCalendarReadsDateAndDateTimeAndRejectsOtherShapes() {
        val date = "2021-01-30".parseToCalendar()!!
        // Calendar months are zero-based, hence the Calendar constant; a date-only string leaves
        // every time field at zero.
        assertEquals(listOf(2021, Calendar.JANUARY, 30, 0, 0, 0, 0), date.fields())

        val dateTime = "2021-01-30 13:45:10".parseToCalendar()!!
        assertEquals(listOf(2021, Calendar.JANUARY, 30, 13, 45, 10, 0), dateTime.fields())

        assertNull("2021-01".parseToCalendar())
        // A time without seconds is rejected too, so only the two full shapes parse.
        assertNull("2021-01-30 13:45".parseToCalendar())
    }

    @Test
    fun quikDateNumbersConvertBothWays() {
        val date = 20210105.getDate()
        // Converting the number to a date and back yields the same yyyyMMdd value.
        assertEquals(20210105, date.getQuikDate())
        assertEquals("05.01.2021", 20210105.simpleDateString())
        // 0 means "no date"
        assertEquals("", 0.simpleDateString())
        assertEquals("", 0.quikDateString("dd.MM.yyyy"))
    }

    @Test
    fun quikDateStringWithPatternCapitalisesFirstLetter() {
        // Changed only for this test; tearDown restores the saved locale.
        Locale.setDefault(Locale("ru"))
        // 5 January 2021 is a Tuesday
        assertEquals("Вторник", 20210105.quikDateString("EEEE"))
    }

    @Test
    fun reportTradeDateIsReordered() {
        // The date part is reordered to day.month.year and the time is kept as given.
        assertEquals("30.01.2021 10:15:00", "2021-01-30 10:15:00".getDetailedDateFromReportTrade())
    }

    private fun Calendar.fields() = listOf(
        get(Calendar.YEAR), get(Calendar.MONTH), get(Calendar.DAY_OF_MONTH),
        get(Calendar.HOUR_OF_DAY), get(Calendar.MINUTE), get(Calendar.SECOND), get(Calendar.MILLISECOND)
    )
}
