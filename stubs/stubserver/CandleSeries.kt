// Stand-in for the broker's trading server (stubs/stubserver): the candles of one chart time frame.
package stubserver

import java.time.DayOfWeek
import java.time.LocalDateTime
import java.util.Random
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sqrt
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/**
 * Candles of [state] for a time frame of [tf] minutes (1440 day, 10080 week, 43200 month). The
 * history is a random walk (held near the current price) that ends at the current price; later
 * prices update the last candle or open a new one.
 */
class CandleSeries(private val state: SecState, val tf: Int, count: Int, now: LocalDateTime) {

    /** One candle; [start] is the beginning of its period. */
    class Candle(val start: LocalDateTime, var o: Double, var h: Double, var l: Double, var c: Double, var v: Double)

    val candles = ArrayList<Candle>()

    init {
        val random = Random((state.csCode + tf).hashCode().toLong())
        val starts = ArrayList<LocalDateTime>()
        var start = align(now)
        repeat(max(count, 1)) {
            starts.add(0, start)
            start = previous(start)
        }
        val minutes = when {
            tf >= 43200 -> 60.0 * 8 * 21
            tf >= 1440 -> 60.0 * 8 * tf / 1440
            else -> tf.toDouble()
        }
        val move = state.last * state.sec.volatility * sqrt(minutes)
        var close = state.last
        val reversed = ArrayList<Candle>()
        for (i in starts.indices.reversed()) {
            val c = close
            // a pull towards the current price keeps long histories near today's level
            val o = max(state.stepValue, state.roundToStep(c - random.nextGaussian() * move + (state.last - c) * 0.1))
            val h = state.roundToStep(max(o, c) + abs(random.nextGaussian()) * move / 2)
            val l = max(state.stepValue, state.roundToStep(min(o, c) - abs(random.nextGaussian()) * move / 2))
            val v = ((5 + random.nextInt(100)) * sqrt(minutes)).toLong().toDouble()
            reversed.add(Candle(starts[i], o, max(h, max(o, c)), min(l, min(o, c)), c, v))
            close = o
        }
        candles.addAll(reversed.reversed())
        if (tf >= 1440) {
            // the current day (week, month) agrees with the day statistics
            candles.last().apply {
                o = if (tf == 1440) state.open else o
                h = max(h, state.high)
                l = min(l, state.low)
                c = state.last
            }
        }
    }

    /**
     * Brings the series to [now] and [price], adding [lots] to the volume. Returns the candles that
     * changed (the updated last one, and a new one when a period began).
     */
    fun update(now: LocalDateTime, price: Double, lots: Long): List<Candle> {
        val current = candles.last()
        if (!now.isBefore(next(current.start))) {
            val candle = Candle(align(now), current.c, max(current.c, price), min(current.c, price), price, lots.toDouble())
            candles.add(candle)
            if (candles.size > 2000) candles.removeAt(0)
            return listOf(candle)
        }
        if (price == current.c && lots == 0L) return emptyList()
        current.c = price
        current.h = max(current.h, price)
        current.l = min(current.l, price)
        current.v += lots
        return listOf(current)
    }

    fun toJson(candle: Candle): JsonObject = buildJsonObject {
        put("d", candle.start.quikDateTime())
        put("o", candle.o)
        put("c", candle.c)
        put("h", candle.h)
        put("l", candle.l)
        put("v", candle.v)
        put("tf", tf)
    }

    private fun align(time: LocalDateTime): LocalDateTime {
        val day = time.toLocalDate().atStartOfDay()
        return when {
            tf >= 43200 -> day.withDayOfMonth(1)
            tf >= 10080 -> day.with(DayOfWeek.MONDAY)
            tf >= 1440 -> day
            else -> day.plusMinutes(((time.hour * 60 + time.minute) / tf * tf).toLong())
        }
    }

    private fun next(start: LocalDateTime): LocalDateTime = when {
        tf >= 43200 -> start.plusMonths(1)
        tf >= 10080 -> start.plusWeeks(1)
        tf >= 1440 -> start.plusDays(1)
        else -> start.plusMinutes(tf.toLong())
    }

    private fun previous(start: LocalDateTime): LocalDateTime = when {
        tf >= 43200 -> start.minusMonths(1)
        tf >= 10080 -> start.minusWeeks(1)
        tf >= 1440 -> start.minusDays(1)
        else -> start.minusMinutes(tf.toLong())
    }
}
