// Stand-in for the broker's trading server (stubs/stubserver): an order in a public offering.
package stubserver

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.put

/**
 * An offering order: [qtyValue] 0 for a quantity in pieces, 1 for a money amount [cashValue].
 * [state] 0 active, 2 withdrawn.
 */
class LivePosOrder(
    val number: Long,
    val book: AccountBook,
    val sec: SecState,
    val price: Double,
    val qty: Long,
    val cashValue: Double,
    val qtyValue: Int,
    val couponRate: String,
    val expiry: Int,
    val reoffer: String,
    val date: Int,
    val time: Int,
) {
    val dataId: String = "P$number"
    var state: Int = 0

    fun toJson(): JsonObject = message(21030) {
        put("number", number)
        put("ccode", sec.ccode)
        put("scode", sec.scode)
        put("ucode", book.code)
        put("qdate", date)
        put("qtime", time)
        put("account", book.trdacc)
        put("firm", book.firm)
        put("price", sec.scaledPrice(price))
        put("volume", scaled(if (qtyValue == 1) cashValue else sec.moneyValue(price, qty), 2).toDouble())
        put("qty", qty)
        put("refer", "")
        put("status", if (state == 0) 1 else 0)
        put("yield", 0.0)
        put("dataId", dataId)
        put("state", state)
        // offering orders are purchases; the app reads operation 1 as a sale
        put("operation", 0)
        put("withdrawDateTime", "")
        put("brokerRef", "")
        put("settleCode", "")
        put("price_currency", sec.sec.tradeCurrency)
        put("accr", if (sec.isBond) scaled(sec.accruedInt() * qty, 2).toDouble() else 0.0)
        put("origQty", qty)
        put("origValue", scaled(cashValue, 2))
        put("qtyValue", qtyValue)
        put("execType", 0)
        put("expiry", expiry)
        put("couponRate", couponRate)
        put("onBehalfOfUID", 0)
        put("exchangeClassCode", sec.ccode)
        put("exchangeSecCode", sec.scode)
        put("exchangeOrderNum", "")
        put("exchangeOrderState", "0")
        put("exchangeOrderQtySh", qty.toString())
        put("exchangeOrderBalanceSh", qty.toString())
        put("revisionNum", 0)
        put("reoffer", reoffer)
    }
}
