/*
 * Implements IDateUtils by forwarding each call to the qutils extension of the same name, passing
 * its argument on unchanged. It also exposes fixed date patterns in the letter syntax used by Java
 * date formatters.
 */
package com.solnerix.quikandroidx.di.utils

import com.solnerix.kmmcore.utils.IDateUtils
import com.solnerix.qutils.getDateTimeFormatted
import com.solnerix.qutils.getTimeFormatted
import com.solnerix.qutils.getTimeWithoutSecondsFormatted
import com.solnerix.qutils.quikDateString
import com.solnerix.qutils.quikTimeString
import com.solnerix.qutils.simpleDateString

class DateUtils : IDateUtils {
    /**
     * The millisecond value arrives as a String and is handed on as is, so any parsing happens
     * inside the extension.
     */
    override fun getDateTimeFormatted(milliseconds: String): String {
        return milliseconds.getDateTimeFormatted()
    }

    override fun getTimeFormatted(milliseconds: String): String {
        return milliseconds.getTimeFormatted()
    }

    override fun getTimeWithoutSecondsFormatted(milliseconds: String): String {
        return milliseconds.getTimeWithoutSecondsFormatted()
    }

    /**
     * "EEEE" yields the full weekday name in the formatter's locale, for example Monday.
     */
    override val QFMT_DAY: String
        get() = "EEEE"
    override val QFMT_HOUR_MINUTE: String
        get() = "HH:mm"
    override val QFMT_HOUR_MINUTE_SECOND: String
        get() = "HH:mm:ss"
    override val QFMT_DAY_MONTH_YEAR: String
        get() = "dd.MM.yyyy"
    override val QFMT_YEAR_MONTH_DAY_WITH_DASH: String
        get() = "yyyy-MM-dd"
    /**
     * "LLLL" asks for the stand-alone month name, which some locales spell differently from the
     * "MMMM" form used inside a full date.
     */
    override val QFMT_MONTH_YEAR: String
        get() = "LLLL yyyy"

    override fun quikDateString(milliseconds: Int): String {
        return milliseconds.quikDateString()
    }

    override fun quikTimeString(milliseconds: Int): String {
        return milliseconds.quikTimeString()
    }

    override fun simpleDateString(milliseconds: Int): String {
        return milliseconds.simpleDateString()
    }

    /**
     * This overload takes the pattern explicitly, so any of the QFMT constants above or another
     * pattern can be passed.
     */
    override fun quikDateString(milliseconds: Int, format: String): String {
        return milliseconds.quikDateString(format)
    }
}
