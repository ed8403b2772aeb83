/*
 * Converts between the integer date and time values used with Quik (yyyyMMdd for dates, HHmmss for
 * times), Calendar and Date objects, and display strings. Text input of the form "yyyy-MM-dd
 * HH:mm:ss", or a date alone, is turned into a Calendar by parseToCalendar, and several formatters
 * build on that result. Integer dates are split into parts by division and remainder. Most
 * formatting methods return an empty string when the input is zero or cannot be parsed.
 */
package com.solnerix.qutils

import java.sql.Time
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.math.abs

/**
 * Длительность до другой даты в днях, вне зависимости от "направления"
 */
fun Calendar.daysBetween(toDate:Calendar):Long{
    // toDays truncates, so a gap of 36 hours counts as 1 day.
    return TimeUnit.MILLISECONDS.toDays(abs(this.timeInMillis - toDate.timeInMillis))
}
/**
 * Длительность до другой даты в днях, с учетом "направления"
 */
fun Calendar.daysBetweenNotAbs(toDate: Calendar):Long{
    // The result is negative when this calendar is earlier, and it truncates toward zero, so -36
    // hours gives -1.
    return TimeUnit.MILLISECONDS.toDays(this.timeInMillis - toDate.timeInMillis)
}
/**
 * Конвертация формата даты из Quik в java.util.Date
 */
fun Int.getDate():Date {
    // A zero value stands for no date, so the current moment is returned.
    if(this==0) return Calendar.getInstance().time
    val calendar = Calendar.getInstance()
    // this / 10000 gives the first four digits, this / 100 % 100 the middle two, which are lowered
    // by one because Calendar months start at zero, and this % 100 the last two.
    calendar.set(this / 10000, this / 100 % 100-1, this % 100,0,0,0)
    return calendar.time
}

fun String.getDateStringFormatted():String{
    return SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).let { outputDateFormat->
        SimpleDateFormat("dd MMMM yyyy", Locale.getDefault()).let { outputDateFormat2->
            try {
                // A parse failure throws, and the catch turns it into an empty string.
                outputDateFormat2.format(outputDateFormat.parse(this))
            }catch (e:Exception){
                "" }
        }
    }
}
fun String.getDateTimeFormatted():String{
    return this.parseToCalendar()?.time?.let { SimpleDateFormat("dd.MM.yyyy HH:mm:ss", Locale.getDefault()).format(it) } ?: ""
}

fun String.getDetailedDateFromReportTrade(): String {
    val dateParts = this.split(" ").getOrNull(0)?.split("-") ?: return ""
    val date = StringBuilder()
    dateParts.reversed().forEachIndexed { i, s -> date.append(s + if (i == 2) "" else ".") }
    // Whatever follows the first space is appended after a space; if there is nothing, the result
    // ends with a trailing space.
    return "$date ${this.split(" ").getOrNull(1) ?: ""}"
}
fun String.getFullDateStringFormatted():String{
    return SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).let { outputDateFormat->
        SimpleDateFormat("dd MMMM yyyy", Locale.getDefault()).let { outputDateFormat2->
            try {
                outputDateFormat2.format(outputDateFormat.parse(this))
            }catch (e:Exception){
                "" }
        }
    }
}

fun Date.getQuikDate():Int{
    // Date.year counts from 1900 and Date.month from zero, so both are offset before the month and
    // day are padded to two digits.
    val year = (this.year+1900).toString()
    var month = (this.month+1).toString()
    if(month.length==1){
        month = "0$month"
    }
    var day = this.date.toString()
    if(day.length==1){
        day = "0$day"
    }
    val dateStr = year+ month+ day

    return dateStr.toInt()
}

/** [getQuikDate] as a property (yyyyMMdd); its JVM name avoids the clash with getQuikDate */
val Date.quikDate: Int
    @JvmName("quikDate") get() = getQuikDate()

fun String.getTimeFormatted():String{
    return this.parseToCalendar()?.time?.let { SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(it) } ?: ""
}

fun String.getTimeWithoutSecondsFormatted():String{
    return this.parseToCalendar()?.time?.let { SimpleDateFormat("HH:mm", Locale.getDefault()).format(it) } ?: ""
}

fun String.parseToCalendar():Calendar?{
    // Characters up to and including space are trimmed, the text is split on single spaces, and
    // trailing empty pieces are dropped.
    val dt = this.trim { it <= ' ' }.split(" ").dropLastWhile { it.isEmpty() }.toTypedArray()
    if (dt.isEmpty()) return null
    val c = Calendar.getInstance()

    val d = dt[0].split("-").dropLastWhile { it.isEmpty() }.toTypedArray()
    if(dt.size>=2) {
        val t = dt[1].split(":").dropLastWhile { it.isEmpty() }.toTypedArray()

        // Both parts must have exactly three pieces; a piece that is not a number makes toInt
        // throw, and the exception reaches the caller.
        if (d.size == 3 && t.size == 3) {
            c.set(
                d[0].toInt(),
                d[1].toInt() - 1,
                d[2].toInt(),
                t[0].toInt(),
                t[1].toInt(),
                t[2].toInt()
            )
        } else {
            return null
        }
    }else{
        // A date with no time part is set to midnight.
        if (d.size != 3) return null
        c.set(
            d[0].toInt(),
            d[1].toInt() - 1,
            d[2].toInt(),
            0,
            0,
            0
        )
    }
    // set() leaves the milliseconds of the current moment in place, so they are cleared here.
    c.set(Calendar.MILLISECOND,0)
    return c
}

// дата в формате quik (8 цифр yyyyMMdd)
fun Int.quikDateString():String{
    if(this==0) return ""
    val c = Calendar.getInstance()
    // Hour, minute and second keep their current values, but only the date is formatted.
    c.set(this / 10000, this / 100 % 100-1, this % 100)
    return DateFormat.getDateInstance().format(c.time)
}

// время в формате quik (HHmmss)
fun Int.quikTimeString():String{
    if(this==0) return ""

    // The deprecated Time(hour, minute, second) prints them as HH:mm:ss.
    val hour = ((this / 10000))
    // For 93005 this gives hour 9, minute 30 and second 5.
    val minute = (this / 100 % 100)
    val second = (this % 100)

    return Time(hour,minute,second).toString()
}

// дата в нормальном формате
fun Int.simpleDateString():String{
    if(this==0) return ""
    val c = Calendar.getInstance()
    c.set(this / 10000, this / 100 % 100-1, this % 100)
    val dateFormat = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault())
    return dateFormat.format(c.time)
}

// дата в формате yyyy-MM-dd
fun Date.getDateStringFormatted():String{
    return SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).let { outputDateFormat->
        try {
            outputDateFormat.format(this)
        }catch (e:Exception){
            "" }
    }
}

// дата в заданном формате pattern
fun Date.getDateStringFormatted(pattern:String):String{
    return SimpleDateFormat(pattern, Locale.getDefault()).let { outputDateFormat->
        try {
            outputDateFormat.format(this)
        }catch (e:Exception){
            "" }
    }
}

fun Int.quikDateString(pattern:String): String {
    if(this==0) return ""
    val year = (this / 10000)
    val month = this / 100 % 100-1
    val day = this % 100
    val c = Calendar.getInstance()
    c.set(year, month, day)
    val sd2 = SimpleDateFormat(pattern, Locale.getDefault()).format(c.time)

    // The first character is capitalised, which matters for month names in locales that write them
    // in lower case.
    return sd2.substring(0,1).toUppercase() + sd2.substring(1)
}
