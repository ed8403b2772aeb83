// Stand-in for the broker's trading server (stubs/stubserver): instruments, their simulated prices,
// current data, order books and candles.
package stubserver

import java.time.LocalDate
import java.time.LocalDateTime
import java.util.Random
import kotlin.math.abs
import kotlin.math.roundToLong
import kotlin.math.sqrt
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonObject
import stubserver.data.ClassData
import stubserver.data.ParamData
import stubserver.data.ServerData

/**
 * The market: one [SecState] per security of the data file, moved a little every tick within the
 * price band. Own resting orders ([ownQuantities]) are shown in the order books.
 */
class Market(private val data: ServerData) {
    val classes: Map<String, ClassData> = data.classes.associateBy { it.ccode }
    val params: Map<String, ParamData> = data.params.associateBy { it.quikname }
    val secs: Map<String, SecState> = LinkedHashMap<String, SecState>().apply {
        for (cls in data.classes) for (sec in cls.secs) {
            put(cls.ccode + CS_SEPARATOR + sec.scode, SecState(cls, sec))
        }
    }

    private val random = Random(20240601)
    private val series = HashMap<String, CandleSeries>()
    private var tickCount = 0L

    /** Resting own orders by csCode: price → (buy lots, sell lots). Filled in by the trading engine. */
    var ownQuantities: (String) -> Map<Long, Pair<Long, Long>> = { emptyMap() }

    init {
        for (state in secs.values) {
            state.sec.rateOf?.let { source ->
                val (c, s) = source.split(':', CS_SEPARATOR[0]).let { it[0] to it.getOrElse(1) { "" } }
                state.rateSource = secs[c + CS_SEPARATOR + s]
            }
        }
    }

    fun sec(ccode: String, scode: String): SecState? = secs[ccode + CS_SEPARATOR + scode]

    /** A security by code only (news tickers, cross rates). */
    fun secByCode(scode: String): SecState? = secs.values.firstOrNull { it.scode == scode }

    /**
     * Rouble value of one unit of [currency]: the cross rate of the type-18 class, else the last
     * price of a currency pair quoted against it, else 1.
     */
    fun rate(currency: String): Double {
        if (currency.isEmpty() || currency == "SUR" || currency == "RUB") return 1.0
        secs.values.firstOrNull { it.cls.type == 18 && it.scode == currency }?.let { return crossRate(it) }
        secs.values.firstOrNull { it.isCurrency && it.sec.faceUnit == currency }?.let { return it.last }
        return 1.0
    }

    private fun crossRate(state: SecState): Double = state.rateSource?.last ?: state.last

    /**
     * Moves each simulated price by a few steps (a bounded random walk within half of the price
     * band) and records a small market deal. Returns the securities whose price or volume changed.
     */
    fun tick(now: LocalDateTime, tickMillis: Long, bandPercent: Double): List<SecState> {
        tickCount++
        val changed = ArrayList<SecState>()
        for (state in secs.values) {
            if (state.rateSource != null || state.sec.volatility <= 0.0 || state.last <= 0.0) continue
            if (random.nextDouble() > 0.6) continue
            val move = random.nextGaussian() * state.last * state.sec.volatility * sqrt(tickMillis / 60000.0)
            var steps = (move / state.stepValue).roundToLong()
            if (steps == 0L && random.nextDouble() < 0.3) steps = if (random.nextBoolean()) 1 else -1
            var price = state.roundToStep(state.last + steps * state.stepValue)
            val lowBound = state.priceMin(bandPercent / 2)
            val highBound = state.priceMax(bandPercent / 2)
            if (price < lowBound || price > highBound) price = state.roundToStep(state.last - steps * state.stepValue)
            if (price <= 0) continue
            val lots = 1L + random.nextInt(20)
            state.recordDeal(price, lots * state.sec.lot, now.toLocalTime().withNano(0))
            updateCandles(state, now, lots)
            changed.add(state)
        }
        return changed
    }

    /** Adds a deal of the app's client to the candles. */
    fun updateCandles(state: SecState, now: LocalDateTime, lots: Long): List<Pair<CandleSeries, CandleSeries.Candle>> {
        val result = ArrayList<Pair<CandleSeries, CandleSeries.Candle>>()
        for ((key, s) in series) {
            if (!key.startsWith(state.csCode + ",")) continue
            s.update(now, state.last, lots).forEach { result.add(s to it) }
        }
        return result
    }

    /** The candle series of [state] for [tf] minutes, made on first use. */
    fun candles(state: SecState, tf: Int, count: Int): CandleSeries =
        series.getOrPut(state.csCode + "," + tf) { CandleSeries(state, tf, count, LocalDateTime.now()) }

    /** Candle series made so far for [state] (key: time frame). */
    fun seriesOf(state: SecState): Map<Int, CandleSeries> =
        series.filterKeys { it.startsWith(state.csCode + ",") }.mapKeys { it.value.tf }

    /**
     * Current value of parameter [name] of [state], in real units, or null when the security has
     * no such value.
     */
    fun paramValue(state: SecState, name: String, bandPercent: Double): Double? {
        state.sec.static[name]?.let { return it }
        val source = state.rateSource
        return when (name) {
            "last" -> if (source != null) source.last else state.last
            "prevprice" -> if (source != null) source.prev else state.prev
            "crossrate" -> if (state.cls.type == 18) crossRate(state) else null
            "close" -> state.last
            "change" -> round(state.last - state.prev, state.sec.scale)
            "lastchange" -> if (state.prev > 0) round((state.last - state.prev) / state.prev * 100, 2) else 0.0
            "bid" -> state.bid()
            "offer" -> state.offer()
            "biddepth" -> bookLines(state, 1).firstOrNull { it.second > 0 }?.second?.toDouble() ?: 0.0
            "offerdepth" -> bookLines(state, 1).firstOrNull { it.third > 0 }?.third?.toDouble() ?: 0.0
            "open" -> state.open
            "high" -> state.high
            "low" -> state.low
            "prevdate" -> LocalDate.now().minusDays(1).quikDate().toDouble()
            "waprice" -> if (state.volume > 0) state.roundToStep(waPrice(state)) else state.prev
            "valtoday" -> round(state.value, 2)
            "voltoday" -> state.volume.toDouble()
            "numtrades" -> state.numTrades.toDouble()
            "time" -> state.lastTime.quikTime().toDouble()
            "tradingstatus", "status" -> 1.0
            "pricemin" -> state.priceMin(bandPercent)
            "pricemax" -> state.priceMax(bandPercent)
            "stepprice" -> state.stepPrice()
            "accruedint" -> if (state.isBond) state.accruedInt() else null
            "yield" -> if (state.isBond) state.yieldPercent() else null
            "buydepo", "selldepo" -> if (state.sec.initialMargin > 0) state.sec.initialMargin else null
            else -> null
        }
    }

    private fun waPrice(state: SecState): Double = when {
        state.isBond -> state.value / state.volume / (if (state.sec.faceValue > 0) state.sec.faceValue else 1000.0) * 100
        state.isFutures -> state.last
        else -> state.value / state.volume
    }

    /**
     * The order book of [state]: [depth] levels each side as (scaled price, buy lots, sell lots),
     * best prices first, with own resting orders added at their prices. Market quantities change
     * slowly with the ticks.
     */
    fun bookLines(state: SecState, depth: Int): List<Triple<Long, Long, Long>> {
        val epoch = tickCount / 3
        val own = ownQuantities(state.csCode)
        val lines = LinkedHashMap<Long, LongArray>()
        fun qty(price: Long, side: Int): Long = 1 + abs((price * 31 + epoch * 17 + side).hashCode() % 40).toLong()
        for (i in 0 until depth) {
            val bid = state.scaledPrice(state.bid() - i * state.stepValue)
            val ask = state.scaledPrice(state.offer() + i * state.stepValue)
            if (bid > 0) lines.getOrPut(bid) { LongArray(2) }[0] += qty(bid, 0)
            lines.getOrPut(ask) { LongArray(2) }[1] += qty(ask, 1)
        }
        for ((price, q) in own) {
            val line = lines.getOrPut(price) { LongArray(2) }
            line[0] += q.first
            line[1] += q.second
        }
        return lines.entries.sortedByDescending { it.key }.map { Triple(it.key, it.value[0], it.value[1]) }
    }

    /** A Quotes message body entry for [state]: {"lines": {price: {"b", "s"}}}. */
    fun quoteJson(state: SecState, depth: Int): JsonObject = buildJsonObject {
        putJsonObject("lines") {
            for ((price, b, s) in bookLines(state, depth)) {
                putJsonObject(price.toString()) {
                    put("b", b)
                    put("s", s)
                }
            }
        }
    }
}
