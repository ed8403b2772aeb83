// Stand-in for the broker's trading server (stubs/stubserver): portfolio figures and buy/sell
// calculations of the margin module.
package stubserver

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.put

/**
 * Values the accounts of the trading engine at current prices: Portfolio rows per client, firm and
 * limit kind, BuySell rows per position, and the most lots an order may have.
 */
class PortfolioCalc(private val engine: TradingEngine, private val market: Market) {

    /** Rouble value of a position row at [price] (accrued interest included). */
    private fun positionValue(book: AccountBook, row: AccountBook.Row, atPrev: Boolean): Double {
        val sec = market.sec(row.ccode, row.code) ?: return 0.0
        if (sec.isFutures) return 0.0
        val pieces = (if (atPrev) row.obal else row.cbal).toLong()
        val price = if (atPrev) sec.prev else sec.last
        val accrued = if (sec.isBond) sec.accruedInt() * pieces else 0.0
        return (sec.moneyValue(price, pieces) + accrued) * market.rate(engine.settleCurrency(sec))
    }

    private fun moneyValue(book: AccountBook, atStart: Boolean): Double =
        book.money.values.sumOf { (if (atStart) it.obal else it.cbal) * market.rate(it.code) }

    /**
     * Portfolio rows of every account of client [code]; figures in currency [currencyOf] (firm →
     * currency, from the app's QMarginParams; roubles when not given).
     */
    fun portfolios(code: String, currencyOf: (String) -> String?): List<JsonObject> {
        val client = engine.clients[code]
        return engine.booksOf(code).flatMap { book ->
            val divisor = currencyOf(book.firm)?.let { market.rate(it) } ?: 1.0
            fun v(x: Double) = round(x / divisor)
            book.kinds.map { kind ->
                message(21013) {
                    put("firmid", book.firm)
                    put("limit_kind", kind)
                    put("ucode", code)
                    put("isEDP", false)
                    put("failed", 0)
                    put("client_type", 1)
                    put("qty_scale", 2)
                    put("IsQualifiedClient", client?.qualified ?: 0)
                    put("IsDisplayMDParams", 0)
                    put("MarginalStatus", if (book.acc.futures) 5 else 1)
                    put("Leverage", book.acc.leverage)
                    if (book.acc.futures) {
                        val money = book.money["SUR"]?.cbal ?: 0.0
                        val start = book.money["SUR"]?.obal ?: 0.0
                        val vm = book.positions.values.sumOf { engine.varMargin(it) }
                        val all = money + vm
                        put("FuturesTrdAccId", book.trdacc)
                        put("InAssets", v(start))
                        put("InAllAssets", v(start))
                        put("AllAssets", v(all))
                        put("Assets", v(all))
                        put("PortfolioValue", v(all))
                        put("ProfitLoss", v(all - start))
                        put("VarMargin", v(vm))
                        put("GoFoPositions", v(engine.marginUsed(book, false)))
                        put("GoForOrders", v(engine.marginUsed(book, true)))
                        put("LimBuy", v(engine.futuresFree(book)))
                        put("LimSell", v(engine.futuresFree(book)))
                        put("LimAll", v(engine.futuresFree(book)))
                        put("AvLimAll", v(engine.futuresFree(book)))
                        put("TotalMoneyBal", v(money))
                        put("LimNonMargin", v(engine.futuresFree(book)))
                    } else {
                        val money = moneyValue(book, false)
                        val moneyStart = moneyValue(book, true)
                        val positions = book.positions.values.sumOf { positionValue(book, it, false) }
                        val positionsStart = book.positions.values.sumOf { positionValue(book, it, true) }
                        val locked = book.money.keys.sumOf { engine.lockedMoney(book, it) * market.rate(it) }
                        val all = money + positions
                        val start = moneyStart + positionsStart
                        put("InAssets", v(start))
                        put("InAllAssets", v(start))
                        put("AllAssets", v(all))
                        put("Assets", v(all))
                        put("PortfolioValue", v(all))
                        put("ProfitLoss", v(all - start))
                        put("ValLong", v(positions))
                        put("ValLongAsset", v(positions))
                        put("ValShort", 0.0)
                        put("LockedBuy", v(locked))
                        put("LockedBuyAsset", v(locked))
                        put("LimBuy", v(money - locked))
                        put("LimBuyAsset", v(money - locked))
                        put("LimNonMargin", v(money - locked))
                        put("LimSell", v(positions))
                        put("LimAll", v(money - locked))
                        put("AvLimAll", v(money - locked))
                        put("TotalMoneyBal", v(money))
                        put("OpenLimit", 0.0)
                    }
                }
            }
        }
    }

    /**
     * A BuySell message for [sec] of [book] in limit kind [kind]: the most lots to buy and sell at
     * [price]; with [secType] it is a row of the position stream (value, result, average price).
     */
    fun buySell(book: AccountBook, sec: SecState, kind: Int, price: Double, secType: Int?): JsonObject = message(21012) {
        val (maxBuy, maxSell) = engine.maxLots(book, sec, price)
        val row = if (sec.isCurrency) book.money[engine.baseCurrency(sec)] else book.positions[sec.scode]
        val held = row?.cbal ?: 0.0
        put("curr", engine.settleCurrency(sec))
        put("f", book.firm)
        put("lk", kind)
        put("cn", sec.ccode)
        put("sn", sec.scode)
        put("uc", book.code)
        put("failed", 0)
        if (secType != null) put("sec_type", secType)
        put("BuyEx", maxBuy)
        put("SellEx", maxSell)
        put("QtyScale", 0)
        if (row != null) {
            val lots = if (sec.isFutures) held.toLong() else (held / sec.sec.lot).toLong()
            val pieces = if (sec.isFutures) held.toLong() else held.toLong()
            val value = if (sec.isFutures) engine.varMargin(row) else sec.moneyValue(sec.last, pieces)
            val open = if (sec.isFutures) 0.0 else sec.moneyValue(row.avg, pieces)
            put("BalanceEx", lots)
            put("Value", round(value))
            put("OpenValue", round(open))
            put("ProfitLoss", round(if (sec.isFutures) value else value - open))
            put("LongWAPrice", if (held > 0) row.avg else 0.0)
            put("ShortWAPrice", if (held < 0) row.avg else 0.0)
            put("PositionPrice", sec.last)
            put("LimLong", 0.0)
            put("LimShort", 0.0)
            put("LongCoef", 1.0)
            put("ShortCoef", 1.0)
            put("PositionWAPCurrency", engine.settleCurrency(sec))
        }
    }

    /** BuySell rows of every position of client [code] (the stream BuySellStart asks for). */
    fun buySellRows(code: String): List<JsonObject> = engine.booksOf(code).flatMap { book ->
        val held = book.positions.values.mapNotNull { market.sec(it.ccode, it.code) } +
            market.secs.values.filter { it.isCurrency && it.ccode in book.acc.classes && book.money.containsKey(engine.baseCurrency(it)) }
        held.flatMap { sec -> book.kinds.map { kind -> buySell(book, sec, kind, 0.0, sec.sec.type) } }
    }
}
