package com.solnerix.qutils

import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test

/** Price and quantity text as the order, quote and portfolio screens show and read it. */
class StringUtilsTest {

    private val defaultLocale = Locale.getDefault()

    @Before
    fun setUp() = Locale.setDefault(Locale.US)

    @After
    fun tearDown() = Locale.setDefault(defaultLocale)

    @Test
    fun formatGroupsByThousandsPadsScaleAndRoundsHalfDown() {
        assertEquals("1 234.50", 1234.5.format(2))
        assertEquals("1234.50", 1234.5.format(2, removeSpaces = true))
        assertEquals("0.12", 0.125.format(2))
        // a leading zero is added before the separator, also for negatives
        assertEquals("0.50", 0.5.format(2))
        assertEquals("-0.50", (-0.5).format(2))
    }

    @Test
    fun formattedValueTruncatesAndOptionallyDropsTrailingZeros() {
        assertEquals("1.23", 1.2345.getFormattedValue(2, removeZero = false))
        assertEquals("1.5", 1.5.getFormattedValue(-1, removeZero = true))
        assertEquals("1", 1.0.getFormattedValue(-1, removeZero = true))
        // from ten million up the value is still printed in full
        assertEquals("12345678.9", 12345678.9.getFormattedValue(2, removeZero = true))
    }

    @Test
    fun parseDoubleAcceptsGroupingAndEitherSeparatorAndYieldsZeroOnGarbage() {
        assertEquals(1234.5, "1 234,5".parseDouble(), 0.0)
        assertEquals(1234.5, "1234.5".parseDouble(), 0.0)
        assertEquals(0.0, "abc".parseDouble(), 0.0)
        assertEquals("1234.5", "1 234,5".makeValid())
        assertEquals("0.00", (null as String?).makeValid())
    }

    @Test
    fun wholeSpacesCountsControlCharactersAsBlank() {
        assertTrue((null as String?).isNullOrWholeSpaces())
        assertTrue(" \t\n".isNullOrWholeSpaces())
        assertFalse(" a ".isNullOrWholeSpaces())
    }
}
