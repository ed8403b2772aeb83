package com.solnerix.quikandroidx.utils

import android.util.TypedValue
import com.solnerix.quikandroidx.di.services.configManagerService.QFontScale
import com.solnerix.quikandroidx.utils.ui.QXUIHelper
import com.solnerix.qutils.toUppercase
import java.sql.Time
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Packs year * 10000 + month * 100 + day, read in the default time zone.
 */
fun getQuikDate(date: Date): Int {

    val year = (date.year + 1900).toString()
    var month = (date.month + 1).toString()
    if (month.length == 1) month = "0" + month
    var day = date.date.toString()
    if (day.length == 1) day = "0" + day
    val resStr = year + month + day
    return Integer.valueOf(resStr)
}

fun Int.quikDate(): String {

    val day: Int = this % 100
    val month: Int = (this / 100) % 100
    val year = this / 10000

    val calendar = Calendar.getInstance()

    // Calendar months are zero-based, and the time of day stays at the current clock time.
    calendar.set(year, month - 1, day)
    val dateFormat = DateFormat.getDateInstance()
    return dateFormat.format(calendar.time)
}

fun Int.quikDateCalendar(): Calendar {
    val day: Int = this % 100
    val month: Int = (this / 100) % 100
    val year = this / 10000

    val calendar = Calendar.getInstance()

    calendar.set(year, month - 1, day)
    return calendar
}

/**
 * Reads hhmmss, so 93005 gives "09:30:05".
 */
fun Int.quikTime(): String {
    val hours = this / 10000
    val minutes = (this / 100) % 100
    val seconds = this % 100
    val time = Time(hours, minutes, seconds)
    return time.toString()
}

/**
 * Converts dp to pixels using the app resources' display metrics.
 */
fun Float.toDpi(): Float {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        this,
        QXUIHelper.Res.resources.displayMetrics
    )
}

fun Float.toScaled(fontScale: QFontScale): Float {
    return fontScale.scaleMultiplier * toDpi()
}

const val QFMT_DAY_MONTH_YEAR = "dd.MM.yyyy"

/**
 * QFMT_ is a SimpleDateFormat pattern such as QFMT_DAY_MONTH_YEAR; an empty result makes substring
 * throw.
 */
fun Int.quikDate(QFMT_: String): String {

    val day: Int = this % 100
    val month: Int = (this / 100) % 100
    val year = this / 10000

    val calendar = Calendar.getInstance()

    calendar.set(year, month - 1, day)

    val format = SimpleDateFormat(QFMT_, Locale.getDefault())
    val time = format.format(calendar.time)
    // Capitalize the first letter of the formatted date
    return time.substring(0, 1).toUppercase() + time.substring(1)
}
