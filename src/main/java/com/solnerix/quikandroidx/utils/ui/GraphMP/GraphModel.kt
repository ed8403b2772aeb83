/*
 * Holds the candles of one security and chart time frame as chart-ready items, kept sorted by
 * time. addCandle first passes each incoming candle through validateTimeFrame, which for week and
 * month frames moves a current-period candle onto the first day of that period. It then replaces
 * any item with the same time, inserts the new item in order, renumbers every index and builds the
 * item's chart entries. The period chosen in the config service limits what isIncludePeriod
 * accepts and which slice candlesForSelectedPeriod returns; that period is either one shared by
 * all securities or one per class and security code. Koin must be started before construction,
 * since both services are fetched from its global context.
 */
package com.solnerix.quikandroidx.utils.ui.GraphMP

import com.solnerix.kmmcore.messageentities.inmessages.common.Candle
import com.solnerix.kmmcore.services.marketservice.SecModel
import com.solnerix.kmmcore.services.marketservice.makeCSCode
import com.solnerix.kmmcore.utils.getLongDate
import com.solnerix.quikandroidx.di.services.configManagerService.IConfigManagerService
import com.solnerix.quikandroidx.di.services.servertimeservice.IServerTimeService
import com.solnerix.quikandroidx.utils.ui.GraphMP.models.GraphModelItem
import com.solnerix.qutils.daysBetween
import com.solnerix.qutils.parseToCalendar
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import org.koin.core.context.GlobalContext
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class GraphModel {

    val secModel: SecModel
    val timeFrame: Int

    var lastPrice: Double = 0.0
    /**
     * Sorted ascending by mDateLong. After every addCandle, each item's index equals its position,
     * and the chart entries use that index as x.
     */
    val candles = ArrayList<GraphModelItem>()


    private val week = 10080
    private val month = 43200
    private val configManagerService: IConfigManagerService = GlobalContext.get().get<IConfigManagerService>()
    private val serverTimeService: IServerTimeService = GlobalContext.get().get<IServerTimeService>()
    /**
     * Keyed by the raw date string, while the list is matched by the numeric date.
     */
    private val candleByTime = sortedMapOf<String, GraphModelItem>()

    constructor(secModel: SecModel, timeFrame: Int) {
        this.secModel = secModel
        this.timeFrame = timeFrame
    }

    /**
     * Shares the source's item objects. The copy's time map starts empty and its lastPrice starts
     * at 0.0.
     */
    constructor(graphModel: GraphModel) {
        this.secModel = graphModel.secModel
        this.timeFrame = graphModel.timeFrame
        this.candles.addAll(graphModel.candles)
    }

    val scale: Int
        get() = this.secModel.sec.scale

    val scode: String
        get() = this.secModel.sec.scode

    val ccode: String
        get() = this.secModel.classModel.tradeClass.ccode
    /**
     * Example: items at 10, 20 and 30 and a new candle at 25. No item matches, and the first item
     * not earlier sits at position 2, so the list becomes 10, 20, 25, 30 with indexes 0 to 3. A
     * candle at 20 instead drops the old item and inserts a fresh one in the same place.
     */
    fun addCandle(c: Candle) {
        val candle = validateTimeFrame(c)
        val candleTimeKey = getLongData(candle.d)
        candles.filter { it.mDateLong == candleTimeKey }.forEach {
            candleByTime.remove(candle.d)
            candles.remove(it)
        }

        var graphModelItem = candleByTime[candle.d]
        if (graphModelItem == null) {
            // This index is overwritten by the renumbering below.
            graphModelItem = GraphModelItem(candles.size.toFloat())

            // Находим позицию для вставки.
            val index = candles.indexOfFirst { candleTimeKey <= it.mDateLong }
            // Вставляем свечу на место-index.
            if (index == -1) candles.add(graphModelItem) else candles.add(index, graphModelItem)
            candleByTime[candle.d] = graphModelItem
        }
        // Нумеруем записи
        candles.forEachIndexed { index, item -> item.index = index.toFloat() }

        // The entries are built after renumbering, so this item takes its final position as x.
        graphModelItem.apply {
            mCandle = candle
            mCandleEntrie = candle.toCandleEntry(this.index, scale)
            mBarEntry = BarEntry(this.index, candle.v.toFloat())
            mVolume = candle.v
            mBarEntryEmpty = BarEntry(this.index, 0.0f)
            mValuesEntry = Entry(this.index, candle.c.QGraphApplyScale(scale).toFloat())
            mDate = candle.d
            mDateLong = getLongData(candle.d)
        }
    }

    fun getLongData(dateItem: String): Long {
        return getLongDate(dateItem)
    }

    /**
     * Returns the candle itself when no period is set for the current mode. Returns null when its
     * time falls outside the closed range.
     */
    fun isIncludePeriod(candle: Candle): Candle? {
        val code = makeCSCode(ccode, scode)
        val period: Pair<Date?, Date?>
        if (configManagerService.isSettingsForAll) {
            period =
                configManagerService.graphSettingsOld.period ?: return candle
        } else {
            period = configManagerService.graphSettings.mapPeriod[code] ?: return candle
        }
        // Formatting with spaces and then stripping them gives a yyyyMMddHHmmss number whose order
        // follows time order, so it can be compared with the candle's getLongData value.
        val start = SimpleDateFormat("yyyy MM dd HH mm ss", Locale.getDefault()).format(period.first)
            .replace(" ", "").toLong()
        val end = SimpleDateFormat("yyyy MM dd HH mm ss", Locale.getDefault()).format(period.second)
            .replace(" ", "").toLong()
        val candleDateLong = getLongData(candle.d)
        return if (start <= candleDateLong && candleDateLong <= end) candle else null
    }

    /**
     * Returns the candle unchanged while the list is empty, for any frame other than week or
     * month, or when the date cannot be parsed.
     */
    fun validateTimeFrame(candle: Candle): Candle {
        val calendarItem = candle.d.parseToCalendar()
        if (candles.isEmpty() || !listOf(week, month).contains(timeFrame) || calendarItem == null) {
            return candle
        }

        val localTime = serverTimeService.currentServerTime.parseToCalendar() ?: return candle
        val typeMod = if (timeFrame == week) Calendar.DAY_OF_WEEK else Calendar.DAY_OF_MONTH
        // Moves the server time back to day 1 of its week or month. For example, DAY_OF_WEEK 4
        // adds 1 - 4 = -3 days; which weekday counts as 1 follows Calendar's convention.
        localTime.add(typeMod, 1 - localTime[typeMod])

        if (calendarItem.time > localTime.time) {
            if ((timeFrame == week && localTime.daysBetween(calendarItem) < 7) ||
                (timeFrame == month && calendarItem[Calendar.MONTH] == localTime[Calendar.MONTH])
            ) {
                // Rewriting the date to midnight of that first day gives every update in the
                // current period the same key, so addCandle replaces that period's item.
                val localTimeStr =
                    SimpleDateFormat("yyyy-MM-dd 00:00:00", Locale.getDefault())
                        .format(localTime.time)
                candle.d = localTimeStr
            }
        }

        return candle
    }

    /**
     * A subList view backed by candles, not a copy. The pair (-1, -1) gives the whole list, and an
     * empty pair gives an empty list.
     */
    val candlesForSelectedPeriod: List<GraphModelItem> get() {
        val periods = indexesOfBorderCandles
        return candles.subList(
            if (periods.first == -1) 0 else {
                periods.first
            },
            if (periods.second == -1) {
                candles.size
            } else {
                periods.second + 1
            }
        )
    }

    /**
     * Example: candles at 10, 20, 30 and 40 with a period from 15 to 35 give (1, 2), so the slice
     * holds 20 and 30. The pair (-1, -1) means no period is set.
     */
    val indexesOfBorderCandles: Pair<Int, Int> get() {

        val period: Pair<Date?, Date?>?
        if (configManagerService.isSettingsForAll) {
            period = configManagerService.graphSettingsOld.period
        } else {
            val code = makeCSCode(ccode, scode)
            period = configManagerService.graphSettings.mapPeriod.get(code)
        }
        if (period == null) return Pair(-1, -1)

        val start = SimpleDateFormat("yyyy MM dd HH mm ss", Locale.getDefault()).format(period.first)
            .replace(" ", "").toLong()
        val end = SimpleDateFormat("yyyy MM dd HH mm ss", Locale.getDefault()).format(period.second)
            .replace(" ", "").toLong()

        // Ищем крайние свечи внутри заданного отрезка времени.
        val startIndex = candles.indexOfFirst { start <= it.mDateLong }


        val endIndex = candles.indexOfLast { it.mDateLong <= end }

        // A period with no candle on one side holds none: the same empty pair as a period between
        // two candles, not -1, which would leave that side open.
        if (candles.isNotEmpty() && (startIndex == -1 || endIndex == -1)) return Pair(candles.size, candles.size - 1)
        return Pair(startIndex, endIndex)
    }

}
