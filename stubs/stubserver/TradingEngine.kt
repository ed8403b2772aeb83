// Stand-in for the broker's trading server (stubs/stubserver): orders, matching against the market
// price, deals and the balances they change.
package stubserver

import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import kotlin.math.abs
import kotlin.math.floor
import kotlin.math.max
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.put
import stubserver.data.ClientData

/**
 * Accounts of all clients and every order, stop order, deal and offering order of this run.
 *
 * Matching rule: a market order, or a limit order that reaches the best opposite price, is filled
 * at once in full at that price; other limit orders rest and are filled at their own price when the
 * simulated market reaches it. Stop orders trigger on the last price. Every change is sent to the
 * sessions of the order's client through [ex].
 */
class TradingEngine(private val ex: Exchange) {
    private val market: Market get() = ex.market

    val clients: Map<String, ClientData> = ex.data.clients.associateBy { it.code }
    val books: List<AccountBook> = ex.data.clients.flatMap { c -> c.accounts.map { c to it } }
        .mapIndexed { i, (c, a) -> AccountBook(c, a, i + 1) }

    val orders = LinkedHashMap<Long, LiveOrder>()
    val stopOrders = LinkedHashMap<Long, LiveStopOrder>()
    val trades = ArrayList<LiveTrade>()
    val posOrders = LinkedHashMap<String, LivePosOrder>()

    /** Numbers of orders and deals; based on the start time so that runs do not repeat them. */
    private var counter: Long = System.currentTimeMillis() / 1000 % 10_000_000 * 100

    init {
        market.ownQuantities = { csCode -> ownQuantities(csCode) }
    }

    fun nextNumber(): Long = ++counter

    /** The number the next order will get (quoted in TranResult before the order is sent). */
    fun nextNumberPreview(): Long = counter + 1

    fun booksOf(code: String): List<AccountBook> = books.filter { it.code == code }

    /** The account of client [code] for class [ccode]: the one named [trdacc], or the first. */
    fun bookFor(code: String, ccode: String, trdacc: String): AccountBook? =
        books.firstOrNull { it.code == code && ccode in it.acc.classes && (trdacc.isEmpty() || it.trdacc == trdacc) }

    /** Places the resting orders and stop orders of the data file (before any session exists). */
    fun placeStartOrders() {
        for (o in ex.data.orders) {
            val sec = market.sec(o.ccode, o.scode) ?: continue
            val book = bookFor(o.client, o.ccode, "") ?: continue
            placeOrder(book, sec, o.side == "S", o.price, false, o.qty)
        }
        for (s in ex.data.stopOrders) {
            val sec = market.sec(s.ccode, s.scode) ?: continue
            val book = bookFor(s.client, s.ccode, "") ?: continue
            placeStopOrder(book, sec, s.side == "S", 1, s.stopPrice, 0.0, s.price, false, 0.0, 0.0, false, s.qty, 0, 0.0)
        }
        // today's deals of the data file, already contained in the start balances
        for (h in ex.data.history.filter { it.daysAgo == 0 }) {
            val sec = market.sec(h.ccode, h.scode) ?: continue
            val book = bookFor(h.client, h.ccode, "") ?: continue
            val at = LocalDate.now().atTime(LocalTime.parse(h.time))
            val order = LiveOrder(nextNumber(), book, sec, h.side == "S", h.price, false, h.qty, at.toLocalDate().quikDate(), at.toLocalTime().quikTime())
            order.balance = 0
            order.status = 2
            order.fillPrice = h.price
            orders[order.number] = order
            trades.add(LiveTrade(nextNumber(), order, h.price, h.qty, at, commission(sec, sec.moneyValue(h.price, h.qty * sec.sec.lot), h.qty)))
        }
    }

    // ---------------------------------------------------------------------------------------- money

    /** Broker commission for a deal of [lots] worth [value] in [sec]'s class. */
    fun commission(sec: SecState, value: Double, lots: Long): Double {
        val cls = sec.cls
        val byRate = if (cls.commission > 0) max(value * cls.commission, cls.commissionMin) else 0.0
        return round(byRate + cls.commissionPerLot * lots)
    }

    /** Currency of the money [sec] is paid with. */
    fun settleCurrency(sec: SecState): String = sec.sec.tradeCurrency.ifEmpty { "SUR" }

    /** Currency a currency pair delivers. */
    fun baseCurrency(sec: SecState): String = sec.sec.faceUnit ?: sec.scode.take(3)

    /** Money held back by active purchases of [book] paid in [currency]. */
    fun lockedMoney(book: AccountBook, currency: String): Double = orders.values
        .filter { it.active && !it.sell && it.book === book && !it.sec.isFutures && settleCurrency(it.sec) == currency }
        .sumOf { orderCost(it.sec, it.price, it.balance) }

    /** Pieces (or currency units) held back by active sales of [book] in [sec]. */
    fun lockedPieces(book: AccountBook, sec: SecState): Double = orders.values
        .filter { it.active && it.sell && it.book === book && it.sec === sec }
        .sumOf { it.balance * it.sec.sec.lot.toDouble() }

    /** Cost of buying [lots] at [price] with accrued interest and commission. */
    fun orderCost(sec: SecState, price: Double, lots: Long): Double {
        val pieces = lots * sec.sec.lot
        val value = sec.moneyValue(price, pieces)
        return value + (if (sec.isBond) sec.accruedInt() * pieces else 0.0) + commission(sec, value, lots)
    }

    fun availableMoney(book: AccountBook, currency: String): Double =
        (book.money[currency]?.cbal ?: 0.0) - lockedMoney(book, currency)

    /** Variation margin of a futures position at the last price. */
    fun varMargin(row: AccountBook.Row): Double {
        val sec = market.sec(row.ccode, row.code) ?: return 0.0
        return round((sec.last - row.avg) / sec.stepValue * sec.stepPrice() * row.cbal)
    }

    /** Initial margin held by the positions and active orders of a futures account. */
    fun marginUsed(book: AccountBook, forOrders: Boolean): Double = if (forOrders) {
        orders.values.filter { it.active && it.book === book }.sumOf { it.sec.sec.initialMargin * it.balance }
    } else {
        book.positions.values.sumOf { row -> (market.sec(row.ccode, row.code)?.sec?.initialMargin ?: 0.0) * abs(row.cbal) }
    }

    /** Free money of a futures account: limit plus variation margin minus margin held. */
    fun futuresFree(book: AccountBook): Double =
        (book.money["SUR"]?.cbal ?: 0.0) + book.positions.values.sumOf { varMargin(it) } -
            marginUsed(book, false) - marginUsed(book, true)

    /**
     * Most lots of [sec] that [book] can buy and sell at [price] (the offer for a market order),
     * by its free money and its holdings.
     */
    fun maxLots(book: AccountBook, sec: SecState, price: Double): Pair<Long, Long> {
        val p = if (price > 0) price else sec.offer()
        return when {
            sec.isFutures -> {
                val free = futuresFree(book)
                val held = book.positions[sec.scode]?.cbal ?: 0.0
                val margin = max(sec.sec.initialMargin, 1.0)
                val n = floor(free / margin).toLong().coerceAtLeast(0)
                (n + (if (held < 0) (-held).toLong() else 0)) to (n + (if (held > 0) held.toLong() else 0))
            }
            sec.isCurrency -> {
                val perLot = orderCost(sec, p, 1)
                val buy = floor(availableMoney(book, settleCurrency(sec)) / perLot).toLong()
                val base = baseCurrency(sec)
                val sell = floor(((book.money[base]?.cbal ?: 0.0) - lockedPieces(book, sec)) / sec.sec.lot).toLong()
                buy.coerceAtLeast(0) to sell.coerceAtLeast(0)
            }
            else -> {
                val perLot = orderCost(sec, p, 1)
                val buy = if (perLot > 0) floor(availableMoney(book, settleCurrency(sec)) / perLot).toLong() else 0
                val held = (book.positions[sec.scode]?.cbal ?: 0.0) - lockedPieces(book, sec)
                buy.coerceAtLeast(0) to floor(held / sec.sec.lot).toLong().coerceAtLeast(0)
            }
        }
    }

    // ----------------------------------------------------------------------------------- checks

    /** Why an order with these fields cannot be accepted (status 5), or null. */
    fun checkOrderFields(sec: SecState, price: Double, isMarket: Boolean, lots: Long): String? {
        if (sec.cls.enableTran != 1) return "Trading in class ${sec.ccode} is not available"
        if (lots <= 0 || lots > 1_000_000) return "Wrong quantity: $lots"
        if (!isMarket) {
            if (sec.cls.enableLimit == 0) return "Only market orders are accepted in class ${sec.ccode}"
            if (price <= 0) return "Wrong price: $price"
            if (!sec.onStep(price)) {
                return "Price $price is not a multiple of the price step ${sec.stepValue}"
            }
            val band = ex.settings.priceBandPercent
            if (sec.prev > 0 && (price < sec.priceMin(band) || price > sec.priceMax(band))) {
                return "Price $price is outside the allowed range ${sec.priceMin(band)} - ${sec.priceMax(band)}"
            }
        }
        return null
    }

    /** Why [book] cannot afford the order (status 6), or null. */
    fun checkLimits(book: AccountBook, sec: SecState, sell: Boolean, price: Double, isMarket: Boolean, lots: Long): String? {
        val p = if (isMarket) (if (sell) sec.bid() else sec.offer()) else price
        val (maxBuy, maxSell) = maxLots(book, sec, p)
        if (sell && lots > maxSell) {
            return if (sec.isFutures) "Not enough margin: at most $maxSell lots can be sold"
            else "Not enough ${if (sec.isCurrency) baseCurrency(sec) else sec.scode} to sell: at most $maxSell lots are free"
        }
        if (!sell && lots > maxBuy) {
            return if (sec.isFutures) "Not enough margin: at most $maxBuy lots can be bought"
            else "Not enough money: %.2f %s needed, %.2f free".format(
                orderCost(sec, p, lots), settleCurrency(sec), availableMoney(book, settleCurrency(sec))
            )
        }
        return null
    }

    // ----------------------------------------------------------------------------------- orders

    /** Registers an order, sends it and fills it at once when it reaches the market. */
    fun placeOrder(
        book: AccountBook, sec: SecState, sell: Boolean, price: Double, isMarket: Boolean, lots: Long,
        comment: String = "", stopNumber: Long = 0,
    ): LiveOrder {
        val now = LocalDateTime.now()
        val order = LiveOrder(nextNumber(), book, sec, sell, price, isMarket, lots, now.toLocalDate().quikDate(), now.toLocalTime().quikTime(), comment)
        order.stopNumber = stopNumber
        orders[order.number] = order
        ex.toClient(book.code, order.toJson())
        val fillAt = when {
            isMarket -> if (sell) sec.bid() else sec.offer()
            sell && price <= sec.bid() -> sec.bid()
            !sell && price >= sec.offer() -> sec.offer()
            else -> null
        }
        if (fillAt != null) fill(order, fillAt) else ex.marketChanged(listOf(sec))
        return order
    }

    /** Withdraws an active order. */
    fun killOrder(order: LiveOrder) {
        order.status = 0
        ex.toClient(order.book.code, order.toJson())
        if (order.sec.isFutures) ex.toClient(order.book.code, futLimitJson(order.book))
        ex.marketChanged(listOf(order.sec))
        ex.accountChanged(order.book.code)
    }

    /** Fills the whole balance of [order] at [price] and books the deal. */
    private fun fill(order: LiveOrder, price: Double) {
        val now = LocalDateTime.now().withNano(0)
        val sec = order.sec
        val book = order.book
        val lots = order.balance
        val pieces = lots * sec.sec.lot
        val value = sec.moneyValue(price, pieces)
        val commission = commission(sec, value, lots)
        val trade = LiveTrade(nextNumber(), order, price, lots, now, commission)
        trades.add(trade)
        order.balance = 0
        order.status = 2
        order.fillPrice = price
        val sign = if (order.sell) -1.0 else 1.0
        when {
            sec.isFutures -> {
                val realized = book.applyFill(book.position(sec.ccode, sec.scode), sign * lots, price)
                book.moneyRow("SUR").cbal += realized / sec.stepValue * sec.stepPrice() - commission
            }
            sec.isCurrency -> {
                val held = book.moneyRow(baseCurrency(sec))
                // currency held since the start of the day counts at the previous close
                if (held.avg == 0.0) held.avg = sec.prev
                book.applyFill(held, sign * pieces, price)
                book.moneyRow(settleCurrency(sec)).cbal -= sign * value + commission
            }
            else -> {
                book.applyFill(book.position(sec.ccode, sec.scode), sign * pieces, price)
                book.moneyRow(settleCurrency(sec)).cbal -= sign * (value + trade.accrued) + commission
            }
        }
        sec.recordDeal(price, pieces, now.toLocalTime())
        market.updateCandles(sec, now, lots)
        ex.toClient(book.code, trade.toJson())
        ex.toClient(book.code, order.toJson())
        sendBalances(book, sec)
        ex.log("deal ${trade.number}: ${book.code} ${if (order.sell) "sold" else "bought"} $lots x ${sec.scode} at $price")

        stopOrders[order.stopNumber]?.let { stop ->
            if (stop.linkedOrder == order.number) {
                // the linked limit order was filled: the stop is no longer needed
                if (stop.active) {
                    stop.status = 0
                    ex.toClient(book.code, stop.toJson())
                }
            } else {
                stop.orderNumber = order.number
                stop.filledQty = order.qty
                stop.status = 3
                ex.toClient(book.code, stop.toJson())
            }
        }
        ex.alerts.orderFilled(order)
        ex.marketChanged(listOf(sec))
        ex.accountChanged(book.code)
    }

    /** Sends the limits [sec]'s deal changed in [book]. */
    fun sendBalances(book: AccountBook, sec: SecState) {
        when {
            sec.isFutures -> {
                book.positions[sec.scode]?.let { ex.toClient(book.code, futHoldingJson(book, it)) }
                ex.toClient(book.code, futLimitJson(book))
            }
            sec.isCurrency -> {
                book.moneyLimits(baseCurrency(sec)).forEach { ex.toClient(book.code, it) }
                book.moneyLimits(settleCurrency(sec)).forEach { ex.toClient(book.code, it) }
            }
            else -> {
                book.depoLimits(sec.scode, settleCurrency(sec)).forEach { ex.toClient(book.code, it) }
                book.moneyLimits(settleCurrency(sec)).forEach { ex.toClient(book.code, it) }
            }
        }
    }

    /** Fills resting orders the market has reached, triggers stop orders and ends expired ones. */
    fun matchResting() {
        for (order in orders.values.filter { it.active && !it.isMarket }.toList()) {
            if (!order.active) continue
            val sec = order.sec
            if (order.sell && order.price <= sec.bid()) fill(order, order.price)
            else if (!order.sell && order.price >= sec.offer()) fill(order, order.price)
        }
        val today = LocalDate.now().quikDate()
        for (stop in stopOrders.values.filter { it.active }.toList()) {
            if (!stop.active) continue
            if (stop.expiry in 1 until today) {
                killStopOrder(stop)
                continue
            }
            val reason = stop.trigger(stop.sec.last) ?: continue
            activate(stop, reason)
        }
    }

    // ------------------------------------------------------------------------------ stop orders

    /** Registers a stop order (and, for type 3, its linked limit order at [linkedPrice]). */
    fun placeStopOrder(
        book: AccountBook, sec: SecState, sell: Boolean, type: Int, stopPrice: Double, takeProfit: Double,
        price: Double, isMarket: Boolean, offset: Double, spread: Double, marketSpread: Boolean, lots: Long,
        expiry: Int, linkedPrice: Double,
    ): LiveStopOrder {
        val now = LocalDateTime.now()
        val stop = LiveStopOrder(
            nextNumber(), book, sec, sell, type, stopPrice, takeProfit, price, isMarket, offset, spread,
            marketSpread, lots, expiry, now.toLocalDate().quikDate(), now.toLocalTime().quikTime()
        )
        stopOrders[stop.number] = stop
        if (type == 3 && linkedPrice > 0) {
            stop.linkedPrice = linkedPrice
            stop.linkedOrder = nextNumberPreview()
        }
        ex.toClient(book.code, stop.toJson())
        if (type == 3 && linkedPrice > 0) placeOrder(book, sec, sell, linkedPrice, false, lots, "linked", stop.number)
        return stop
    }

    /** Triggers [stop]: withdraws its linked order and places the order it carries. */
    private fun activate(stop: LiveStopOrder, reason: String) {
        stop.status = 2
        orders[stop.linkedOrder]?.takeIf { it.active }?.let { killOrder(it) }
        val sec = stop.sec
        val atMarket = stop.isMarket || reason == "TP"
        val limit = if (atMarket) 0.0 else stop.price
        ex.log("stop order ${stop.number} triggered ($reason) at ${sec.last}")
        ex.toClient(stop.book.code, stop.toJson())
        ex.serverMessage(stop.book.code, "Stop order ${stop.number} (${sec.scode}) triggered at ${sec.last}")
        ex.alerts.stopActivated(stop)
        val order = placeOrder(stop.book, sec, stop.sell, limit, atMarket, stop.qty - stop.filledQty, "stop ${stop.number}", stop.number)
        if (stop.status == 2) {
            stop.orderNumber = order.number
            ex.toClient(stop.book.code, stop.toJson())
        }
    }

    /** Withdraws an active stop order and its linked order. */
    fun killStopOrder(stop: LiveStopOrder) {
        stop.status = 0
        ex.toClient(stop.book.code, stop.toJson())
        orders[stop.linkedOrder]?.takeIf { it.active }?.let { killOrder(it) }
    }

    // ---------------------------------------------------------------------------------- offerings

    fun placePosOrder(
        book: AccountBook, sec: SecState, price: Double, qty: Long, cashValue: Double, qtyValue: Int,
        couponRate: String, expiry: Int, reoffer: String,
    ): LivePosOrder {
        val now = LocalDateTime.now()
        val order = LivePosOrder(
            nextNumber(), book, sec, price, qty, cashValue, qtyValue, couponRate, expiry, reoffer,
            now.toLocalDate().quikDate(), now.toLocalTime().quikTime()
        )
        posOrders[order.dataId] = order
        ex.toClient(book.code, order.toJson())
        return order
    }

    fun killPosOrder(order: LivePosOrder) {
        order.state = 2
        ex.toClient(order.book.code, order.toJson())
    }

    // ------------------------------------------------------------------------------- messages

    /** Resting own orders of [csCode] by scaled price: (buy lots, sell lots). */
    private fun ownQuantities(csCode: String): Map<Long, Pair<Long, Long>> {
        val result = HashMap<Long, Pair<Long, Long>>()
        for (o in orders.values) {
            if (!o.active || o.isMarket || o.sec.csCode != csCode) continue
            val key = o.sec.scaledPrice(o.price)
            val (b, s) = result[key] ?: (0L to 0L)
            result[key] = if (o.sell) b to s + o.balance else b + o.balance to s
        }
        return result
    }

    fun futLimitJson(book: AccountBook): JsonObject = message(21006) {
        val money = book.money["SUR"]
        val vm = book.positions.values.sumOf { varMargin(it) }
        put("lid", book.lid)
        put("tacc", book.trdacc)
        put("tlim", 0)
        put("klic", 1.0)
        put("plim", round(futuresFree(book)))
        put("olim", round(money?.obal ?: 0.0))
        put("elim", round(money?.cbal ?: 0.0))
        put("pelim", round((money?.cbal ?: 0.0) + vm))
        put("vmlim", vm)
        put("nd", 0.0)
        put("currcode", "SUR")
        put("cbplused_for_orders", round(marginUsed(book, true)))
        put("cbplused_for_positions", round(marginUsed(book, false)))
        put("firm", book.firm)
    }

    fun futHoldingJson(book: AccountBook, row: AccountBook.Row): JsonObject = message(21007) {
        val sec = market.sec(row.ccode, row.code)
        val active = orders.values.filter { it.active && it.book === book && it.sec === sec }
        put("tacc", book.trdacc)
        put("scode", row.code)
        put("firm", book.firm)
        put("pid", book.lid.toLong())
        put("cdm", 0.0)
        put("tpos", row.obal.toLong())
        put("blpos", 0)
        put("bspos", 0)
        put("bepos", row.obal.toLong())
        put("clopos", 0)
        put("csopos", 0)
        put("cepos", row.cbal.toLong())
        put("abuy", active.filter { !it.sell }.sumOf { it.balance })
        put("asell", active.filter { it.sell }.sumOf { it.balance })
        put("rcepos", scaled(row.cbal * (sec?.sec?.initialMargin ?: 0.0), 2).toDouble())
        put("pepos", row.cbal)
        put("vmpos", scaled(varMargin(row), 2).toDouble())
        put("eppos", sec?.scaledPrice(row.avg) ?: 0L)
    }
}
