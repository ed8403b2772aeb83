// Stand-in for the broker's trading server (stubs/stubserver): a limit or market order.
package stubserver

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.put

/**
 * An order of [book]'s client on [sec]; [qty] and [balance] in lots. [status] 1 active, 2 filled,
 * 0 withdrawn. [stopNumber] is the stop order that placed it (or whose linked order it is).
 */
class LiveOrder(
    val number: Long,
    val book: AccountBook,
    val sec: SecState,
    val sell: Boolean,
    val price: Double,
    val isMarket: Boolean,
    val qty: Long,
    val date: Int,
    val time: Int,
    val comment: String = "",
) {
    var balance: Long = qty
    var status: Int = 1
    var stopNumber: Long = 0

    /** Average price of its fills. */
    var fillPrice: Double = 0.0

    val active: Boolean get() = status == 1

    fun toJson(): JsonObject = message(21001) {
        put("number", number)
        put("ccode", sec.ccode)
        put("scode", sec.scode)
        put("ucode", book.code)
        put("qdate", date)
        put("qtime", time)
        put("account", book.trdacc)
        put("firm", book.firm)
        put("price", sec.scaledPrice(if (isMarket && fillPrice > 0) fillPrice else price))
        put("volume", scaled(sec.moneyValue(if (isMarket) fillPrice else price, qty * sec.sec.lot), 2).toDouble())
        put("qty", qty)
        put("refer", comment)
        put("status", status)
        put("yield", 0.0)
        put("balance", balance)
        put("sell", if (sell) 1 else 0)
        put("type", if (isMarket) 0L else 0x8L)
        put("settle_currency", sec.sec.tradeCurrency)
        put("price_currency", sec.sec.tradeCurrency)
        put("accr", if (sec.isBond) scaled(sec.accruedInt() * qty * sec.sec.lot, 2).toDouble() else 0.0)
    }
}
