// Stand-in for the broker's trading server (stubs/stubserver): money and positions of one trade
// account of a client, and the limit messages built from them.
package stubserver

import kotlin.math.abs
import kotlin.math.sign
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.add
import stubserver.data.AccountData
import stubserver.data.ClientData

/**
 * The balances of [client] on [acc]. Money rows are keyed by currency, positions by security code;
 * each keeps its start-of-day balance ([Row.obal]) and its current one. The same balances are
 * reported in every limit kind of the account.
 */
class AccountBook(val client: ClientData, val acc: AccountData, val lid: Int) {

    /** A balance: money in currency units, securities in pieces, futures in contracts. */
    class Row(val ccode: String, val code: String, val obal: Double, var cbal: Double, var avg: Double)

    val code: String get() = client.code
    val trdacc: String get() = acc.trdacc
    val firm: String get() = acc.firmid
    val kinds: List<Int> get() = if (acc.futures || acc.limitKinds.isEmpty()) listOf(0) else acc.limitKinds

    val money = LinkedHashMap<String, Row>().apply {
        for (m in acc.money) put(m.currency, Row("", m.currency, m.balance, m.balance, 0.0))
    }
    val positions = LinkedHashMap<String, Row>().apply {
        for (p in acc.positions) put(p.scode, Row(p.ccode, p.scode, p.qty.toDouble(), p.qty.toDouble(), p.avg))
    }

    fun moneyRow(currency: String): Row = money.getOrPut(currency) { Row("", currency, 0.0, 0.0, 0.0) }

    fun position(ccode: String, scode: String): Row = positions.getOrPut(scode) { Row(ccode, scode, 0.0, 0.0, 0.0) }

    /** The limit kind used for orders in a class whose preferred kind is [preferred]. */
    fun kindFor(preferred: Int): Int = if (preferred in kinds) preferred else kinds.first()

    /**
     * Books a change of [qty] (signed) at [price] into [row]: the average price follows additions;
     * reductions return the realized result per unit difference (price − avg) × closed quantity.
     */
    fun applyFill(row: Row, qty: Double, price: Double): Double {
        val current = row.cbal
        if (current == 0.0 || current.sign == qty.sign) {
            row.avg = round((abs(current) * row.avg + abs(qty) * price) / (abs(current) + abs(qty)), 6)
            row.cbal = current + qty
            return 0.0
        }
        val closed = minOf(abs(qty), abs(current))
        val realized = closed * (price - row.avg) * current.sign
        row.cbal = current + qty
        if (row.cbal != 0.0 && row.cbal.sign != current.sign) row.avg = price
        return realized
    }

    /** MoneyLimit rows of [currency] (all limit kinds). */
    fun moneyLimits(currency: String): List<JsonObject> {
        val row = money[currency] ?: return emptyList()
        return kinds.map { kind ->
            message(21004) {
                put("valut", currency)
                put("tag", acc.tag)
                put("ucode", code)
                put("firmid", firm)
                put("limit_kind", kind)
                put("block", 0.0)
                put("status", 0)
                put("mid", lid * 100 + money.keys.indexOf(currency))
                put("cbal", round(row.cbal))
                put("clim", 0.0)
                put("obal", round(row.obal))
                put("olim", 0.0)
                put("qty_scale", 2)
            }
        }
    }

    /** DepoLimit rows of security [scode] (all limit kinds). */
    fun depoLimits(scode: String, currency: String): List<JsonObject> {
        val row = positions[scode] ?: return emptyList()
        return kinds.map { kind ->
            message(21005) {
                put("trdacc", trdacc)
                put("firmid", firm)
                put("limit_kind", kind)
                put("scode", scode)
                put("ucode", code)
                put("ccode", row.ccode)
                put("status", 0)
                put("block", 0.0)
                put("did", lid * 100 + positions.keys.indexOf(scode))
                put("cocode", "")
                put("cbal", row.cbal)
                put("clim", 0.0)
                put("obal", row.obal)
                put("olim", 0.0)
                put("avg", row.avg)
                put("extra_limit_kind", 0)
                put("valut", currency)
            }
        }
    }

    /** The TrdAcc message of this account. */
    fun trdAccJson(): JsonObject = message(21022) {
        put("trdacc", trdacc)
        put("firmid", firm)
        putJsonArray("classList") { acc.classes.forEach { add(it) } }
        putJsonArray("mainMarginClasses") { acc.classes.forEach { add(it) } }
        put("limitsInLots", 0)
        putJsonArray("limitKinds") { kinds.forEach { add(it.toString()) } }
        put("positionKeepingInCalendarDays", 0)
    }
}
