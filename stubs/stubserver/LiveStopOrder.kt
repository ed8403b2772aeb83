// Stand-in for the broker's trading server (stubs/stubserver): a stop order.
package stubserver

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.put

/**
 * A stop order. [type] as the app's istop_order_type: 1 stop-limit, 3 with a linked limit order,
 * 6 take-profit, 9 take-profit and stop-limit. [stopPrice] is the stop-limit trigger, [takeProfit]
 * the take-profit trigger, [price] the price of the order it places (ignored when [isMarket]).
 * [status] 1 active, 2 activated (order placed), 3 executed, 0 withdrawn.
 */
class LiveStopOrder(
    val number: Long,
    val book: AccountBook,
    val sec: SecState,
    val sell: Boolean,
    val type: Int,
    val stopPrice: Double,
    val takeProfit: Double,
    val price: Double,
    val isMarket: Boolean,
    val offset: Double,
    val spread: Double,
    val isMarketSpread: Boolean,
    val qty: Long,
    val expiry: Int,
    val date: Int,
    val time: Int,
) {
    var status: Int = 1
    var orderNumber: Long = 0
    var linkedPrice: Double = 0.0
    var linkedOrder: Long = 0
    var filledQty: Long = 0

    val active: Boolean get() = status == 1

    /** The trigger met by [last], or null: "SL" for the stop-limit, "TP" for the take-profit. */
    fun trigger(last: Double): String? {
        if (takeProfit > 0 && (if (sell) last >= takeProfit else last <= takeProfit)) return "TP"
        if (stopPrice > 0 && (if (sell) last <= stopPrice else last >= stopPrice)) return "SL"
        return null
    }

    fun toJson(): JsonObject = message(21002) {
        put("co_ccode", sec.ccode)
        put("co_scode", sec.scode)
        put("number", number)
        put("ccode", sec.ccode)
        put("scode", sec.scode)
        put("ucode", book.code)
        put("qdate", date)
        put("qtime", time)
        put("account", book.trdacc)
        put("firm", book.firm)
        put("price", sec.scaledPrice(price))
        put("volume", scaled(sec.moneyValue(price, qty * sec.sec.lot), 2).toDouble())
        put("qty", qty)
        put("refer", "")
        put("status", status)
        put("yield", 0.0)
        val tpType = type == 6 || type == 9
        put("condprice", sec.scaledPrice(if (tpType && takeProfit > 0) takeProfit else stopPrice))
        put("condition_price2", sec.scaledPrice(if (type == 9) stopPrice else if (type == 6) takeProfit else 0.0))
        put("expiry", expiry)
        put("balance", qty - filledQty)
        put("stop_orderwithdrawtime", 0)
        put("stop_orderwithdrawdate", 0)
        put("all_trade_num", 0)
        put("filled_qty", filledQty)
        put("is_offset_percent", 0)
        put("offset", sec.scaledPrice(offset))
        put("co_order_price", sec.scaledPrice(linkedPrice))
        // 4 is "<=", 5 is ">=" (the stop-limit side decides)
        put("condition", if (sell) 4L else 5L)
        put("istop_order_type", type)
        put("stopnumber", number)
        put("result", 0)
        put("condition2", if (sell) 1 else 0)
        put("co_order_num", if (orderNumber != 0L) orderNumber else linkedOrder)
        put("is_spread_percent", 0)
        put("spread", sec.scaledPrice(spread))
        put("flags", (if (sell) 0x4 else 0) or (if (active) 0x1 else 0))
        put("stopFlags", (if (isMarket) 256 else 0) or (if (isMarketSpread) 128 else 0))
    }
}
