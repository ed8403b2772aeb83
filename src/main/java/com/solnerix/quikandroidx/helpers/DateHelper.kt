/*
 * Returns the current time either from the device clock or rebuilt from Moscow wall-clock fields,
 * depending on the server time service's validity flag, and formats dates with a pattern the
 * caller gives.
 */
package com.solnerix.quikandroidx.helpers

import com.solnerix.quikandroidx.di.services.servertimeservice.IServerTimeService
import org.koin.core.context.GlobalContext
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

class DateHelper {

    /**
     * Resolved from Koin's global context when the helper is constructed, so Koin must already be
     * started at that point.
     */
    val serverTimeService: IServerTimeService =
        GlobalContext.get().get<IServerTimeService>()

    fun getCalendarWithMskTime(): Calendar {
        val timeZone = TimeZone.getTimeZone("Europe/Moscow")
        val mscTimeZone = Calendar.getInstance(timeZone)
        mscTimeZone[Calendar.ZONE_OFFSET] = timeZone.rawOffset
        // Copies the Moscow year through minute into a device-zone calendar, so the device's
        // seconds are kept. At device time 10:15:40 with Moscow at 12:15, the result reads
        // 12:15:40 in the device zone.
        return Calendar.getInstance().apply {
            set(Calendar.YEAR, mscTimeZone[Calendar.YEAR])
            set(Calendar.MONTH, mscTimeZone[Calendar.MONTH])
            set(Calendar.DAY_OF_MONTH, mscTimeZone[Calendar.DAY_OF_MONTH])
            set(Calendar.HOUR_OF_DAY, mscTimeZone[Calendar.HOUR_OF_DAY])
            set(Calendar.MINUTE, mscTimeZone[Calendar.MINUTE])
        }
    }

    /**
     * @return текущее время по МСК
     */
    fun getMskTime(): Date {
        return getCalendarWithMskTime().time
    }

    /**
     * @return текущее системное время, если дата валидна, иначе время по МСК
     */
    fun getCurrentDateTime(): Date {
        return if (serverTimeService.isValidDate) Date() else getMskTime()
    }

    fun getFormattedDate(date: Date, format: String): String{
        // A new formatter is built on each call, using the default locale and time zone.
        return SimpleDateFormat(format).format(date)
    }
}
