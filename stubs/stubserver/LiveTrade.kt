// Stand-in for the broker's trading server (stubs/stubserver): a deal of an order.
package stubserver

import java.time.LocalDateTime
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/** A deal of [order]: [qty] lots at [price] on [at], with the broker's [commission]. */
class LiveTrade(
    val number: Long,
    val order: LiveOrder,
    val price: Double,
    val qty: Long,
    val at: LocalDateTime,
    val commission: Double,
) {
    val sec: SecState get() = order.sec
    val pieces: Long get() = qty * sec.sec.lot
    val value: Double get() = sec.moneyValue(price, pieces)
    val accrued: Double get() = if (sec.isBond) sec.accruedInt() * pieces else 0.0

    fun toJson(): JsonObject = message(21003) {
        put("number", number)
        put("ccode", sec.ccode)
        put("scode", sec.scode)
        put("ucode", order.book.code)
        put("qdate", at.toLocalDate().quikDate())
        put("qtime", at.toLocalTime().quikTime())
        put("account", order.book.trdacc)
        put("firm", order.book.firm)
        put("price", sec.scaledPrice(price))
        put("volume", scaled(value, 2).toDouble())
        put("qty", qty)
        put("refer", order.comment)
        put("status", 1)
        put("yield", 0.0)
        put("sell", if (order.sell) 1 else 0)
        put("n_order", order.number)
        put("code", "")
        put("settle_currency", sec.sec.tradeCurrency)
        put("price_currency", sec.sec.tradeCurrency)
        put("accr", scaled(accrued, 2).toDouble())
    }

    /** The deal as a row of the deals report. */
    fun toReportJson(): JsonObject = reportTrade(
        at, number, order.number, sec, order.sell, qty.toDouble(), price, value, commission
    )

    companion object {
        /** A ReportTrade object: [qty] in lots (the app shows it as it shows today's deals), [side] 1 for a purchase. */
        fun reportTrade(
            at: LocalDateTime, number: Long, orderNumber: Long, sec: SecState, sell: Boolean,
            qty: Double, price: Double, value: Double, commission: Double,
        ): JsonObject = buildJsonObject {
            put("trade_date_time", at.quikDateTime())
            put("number", number)
            put("order_num", orderNumber)
            put("ccode", sec.ccode)
            put("scode", sec.scode)
            put("short_name", sec.sec.sname)
            put("side", if (sell) 2 else 1)
            put("qty", qty)
            put("price", price)
            put("value", round(value))
            put("broker_comission", round(commission))
            put("price_currency", sec.sec.tradeCurrency)
            put("settle_currency", sec.sec.tradeCurrency)
        }
    }
}
