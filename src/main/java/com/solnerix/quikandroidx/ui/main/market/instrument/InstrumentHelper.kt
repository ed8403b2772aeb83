/*
 * Maps chart time frame titles to their length in minutes, and uses that table to shift timestamps
 * and to look up time frames by position or by minute count. It also sizes chart ranges:
 * calcFirstDate derives a range start from server time, and calcTimeFrame turns the day span
 * between two dates, counted by calcCountDays, into a table time frame. The server time service is
 * resolved from Koin once, when the object is first used, so Koin must already be started by then.
 */
package com.solnerix.quikandroidx.ui.main.market.instrument

import com.solnerix.quikandroidx.di.services.servertimeservice.IServerTimeService
import com.solnerix.quikandroidx.ui.main.market.instrument.instrumentGraph.TimeFrame
import com.solnerix.qutils.parseToCalendar
import org.koin.core.context.GlobalContext
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.Locale
import java.util.NoSuchElementException
import java.util.concurrent.TimeUnit

object InstrumentHelper {
    private val serverTimeService = GlobalContext.get().get<IServerTimeService>()
    // значения для показа по умолчанию в разных таймфреймах в свечном графике
    val defaultPeriods = listOf(
        TimeFrameTitle.M5, TimeFrameTitle.M30, TimeFrameTitle.H1, TimeFrameTitle.H4,
        TimeFrameTitle.W, TimeFrameTitle.W
    )

    // соответствие значений ComboBox и TimeFrames
    val timeFrame: HashMap<TimeFrameTitle, TimeFrame> = hashMapOf(
        Pair(TimeFrameTitle.M1, TimeFrame( TimeFrameTitle.M1, 1)),
        Pair(TimeFrameTitle.M5, TimeFrame( TimeFrameTitle.M5, 5)),
        Pair(TimeFrameTitle.M10, TimeFrame( TimeFrameTitle.M10, 10)),
        Pair(TimeFrameTitle.M15, TimeFrame( TimeFrameTitle.M15, 15)),
        Pair(TimeFrameTitle.M20, TimeFrame( TimeFrameTitle.M20, 20)),
        Pair(TimeFrameTitle.M30, TimeFrame( TimeFrameTitle.M30, 30)),
        Pair(TimeFrameTitle.H1, TimeFrame( TimeFrameTitle.H1, 60)),
        Pair(TimeFrameTitle.H2, TimeFrame( TimeFrameTitle.H2, 120)),
        Pair(TimeFrameTitle.H4, TimeFrame( TimeFrameTitle.H4, 240)),
        Pair(TimeFrameTitle.D, TimeFrame( TimeFrameTitle.D, 1440)),
        Pair(TimeFrameTitle.W, TimeFrame( TimeFrameTitle.W, 7 * 1440)),
        Pair(TimeFrameTitle.MN, TimeFrame( TimeFrameTitle.MN, 30 * 1440))
    )

    /**
     * Добавляем значение таймфрейма к дате и преобразуем в значение Long
     */
    fun String.addTimeFrameValue(tf: TimeFrameTitle): Long {
        // The string must be in yyyy-MM-dd HH:mm:ss form. The time frame's minutes are added, and
        // the result is reformatted and stripped of separators into a yyyyMMddHHmmss number. For
        // example, H1 adds 60 minutes, and Calendar carries any overflow into the hour, day or
        // month.
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        val cal = Calendar.getInstance()
        val now = sdf.parse(this)
        // If parsing gives null, the calendar keeps the current device time.
        if (now != null) {
            cal.time = now
        }
        // A title absent from the map adds 0 minutes.
        cal.add(Calendar.MINUTE, timeFrame[tf]?.time ?: 0)

        return try {
            val date = sdf.format(cal.time)
            date?.replace("-", "")
                ?.replace(":", "")
                ?.replace(" ", "")
                ?.toLong() ?: 19710101120000L
        } catch (_: NumberFormatException) {
            19710101120000L
        }
    }

    // рассчитываем количество дней
    fun calcCountDays(firstDate: Date, lastDate: Date): Int {
        val timeStart = Calendar.getInstance()
        timeStart.time = firstDate
        val timeEnd = Calendar.getInstance()
        timeEnd.time = lastDate
        var diffDays: Long = 0
        // Both moments are truncated to whole minutes, then the absolute gap plus one is
        // floor-divided by 1440. So 1439 minutes apart counts as 1 day, 1438 as 0, and argument
        // order does not matter.
        val diff = TimeUnit.MILLISECONDS.toMinutes(timeEnd.time.time) -
                TimeUnit.MILLISECONDS.toMinutes(timeStart.time.time)
        diffDays = ((Math.abs(diff) + 1) / MINUTE_IN_DAY)
        return diffDays.toInt()
    }

    // рассчитываем первую дату в зависимости от выбранного в ComboBox
    fun calcFirstDate(position: Int): Date {
        val timeStart = Calendar.getInstance()
        val cal = serverTimeService.currentServerTime.parseToCalendar()
        timeStart.time = (cal ?: Calendar.getInstance()).time
        // Positions step back 1 day, 7 days, 1 month, 3 months, 1 year or 5 years from server
        // time, or from device time if it can't be parsed. Positions 1 to 3 also zero the hour and
        // minute but keep the seconds, and any other position returns the base time unchanged.
        when(position) {
            0 -> timeStart.add(Calendar.DAY_OF_MONTH, -1)
            1 -> {timeStart.add(Calendar.DAY_OF_MONTH, -7)
                  timeStart.set(Calendar.HOUR_OF_DAY, 0)
                  timeStart.set(Calendar.MINUTE, 0)
            }
            2 -> {timeStart.add(Calendar.MONTH,-1)
                  timeStart.set(Calendar.HOUR_OF_DAY, 0)
                  timeStart.set(Calendar.MINUTE, 0)
            }
            3 -> {timeStart.add(Calendar.MONTH,-3)
                  timeStart.set(Calendar.HOUR_OF_DAY, 0)
                  timeStart.set(Calendar.MINUTE, 0)
            }
            4 -> timeStart.add(Calendar.YEAR,-1)
            5 -> timeStart.add(Calendar.YEAR,-5)
        }
        return timeStart.time

    }

    // Рассчитываем значение таймфрейма таблицы в зависимости от количества дней
    fun calcTimeFrame(firstDate: Date, lastDate: Date): TimeFrameTitle {
        // For example, a 30-day span falls in 25..120 and yields H1, while 121 days or more yields
        // W.
        val cnt = calcCountDays(firstDate, lastDate)
        // A span of 0 days gets M5, the same as spans of up to 5 days.
        return when(cnt){
            in 0..5 -> TimeFrameTitle.M5
            in 6..24 -> TimeFrameTitle.M30
            in 25..120 -> TimeFrameTitle.H1
            else -> {TimeFrameTitle.W}
        }
    }

    // возвращаем таймфрейм по позиции.
    fun getTimeFrameByPosition(position: Int): TimeFrame?{
        // The position is the enum ordinal: an out-of-range position throws, and a title missing
        // from the map gives null.
        return timeFrame[TimeFrameTitle.values()[position]]
    }
    /**
     * Получем наименование таймфрейма по его значению
     */
    fun getTimeFrameTitleByValue(value: Int): TimeFrameTitle {
        // Every minute count in the map is distinct, so at most one entry matches and HashMap
        // order does not affect the result.
        timeFrame.values.forEach() {
            if(it.time == value) return it.name
        }
        throw NoSuchElementException("Collection contains no element matching the predicate.")
    }

}
