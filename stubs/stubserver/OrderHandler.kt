// Stand-in for the broker's trading server (stubs/stubserver): order entry, cancels, the order
// form's calculations and the portfolio streams.
package stubserver

import java.time.LocalDate
import java.time.LocalDateTime
import kotlin.math.abs
import kotlin.math.roundToLong
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray

/**
 * Checks each order against the data file (instrument, client code, account, price grid and band,
 * quantity, money and holdings) and answers as the app expects: the *Result message with the
 * request number, a TranResult (status 3 accepted, 5 rejected by the checks, 6 rejected by the
 * limits) and then the order itself.
 */
class OrderHandler(private val ex: Exchange) {
    private val market: Market get() = ex.market
    private val engine: TradingEngine get() = ex.engine

    private fun result(msgid: Int, code: Int, request: Int): JsonObject = message(msgid) {
        put("resultCode", code)
        put("request", request)
    }

    private fun tran(s: Session, request: Int, status: Int, number: Long, text: String) {
        s.send(message(21009) {
            put("status", status)
            put("request", request)
            put("ordernum", number)
            put("datetime", LocalDateTime.now().withNano(0).quikDateTime())
            put("text", text)
        })
    }

    /** The session's client code that [code] names: the app names a futures account by its trade account. */
    private fun clientOf(s: Session, code: String): String =
        s.clients.firstOrNull { c -> engine.booksOf(c).any { it.acc.futures && it.trdacc == code } } ?: code

    /**
     * The account for an order of client code [named] (any of the session's codes when empty, as futures
     * orders may come without one) in class [ccode], or the reason there is none.
     */
    private fun resolveBook(s: Session, named: String, ccode: String, account: String): Pair<AccountBook?, String> {
        val clientCode = clientOf(s, named)
        if (clientCode.isNotEmpty() && clientCode !in s.clients) return null to "Client code $clientCode is not available to you"
        val codes = if (clientCode.isNotEmpty()) listOf(clientCode) else s.clients
        for (code in codes) engine.bookFor(code, ccode, account)?.let { return it to "" }
        return null to if (account.isNotEmpty()) "Account $account cannot trade in class $ccode" else "No account for class $ccode"
    }

    /** Whole lots from a quantity field, or null. */
    private fun lots(value: Double?): Long? =
        value?.takeIf { it > 0 && abs(it - it.roundToLong()) < 1e-9 }?.roundToLong()

    fun newOrder(s: Session, m: JsonObject) {
        val request = ex.nextRequest()
        val ccode = m.text("ccode")
        val scode = m.text("scode")
        val isMarket = m.int("isMarket", "market") == 1
        val price = m.numberOrNull("price")
        val quantity = m.numberOrNull("quantity", "qty")
        if (ccode.isEmpty() || scode.isEmpty() || quantity == null || (!isMarket && price == null)) {
            s.send(result(22000, 1, request))
            return
        }
        s.send(result(22000, 0, request))
        val sec = market.sec(ccode, scode) ?: return tran(s, request, 5, 0, "Instrument $ccode $scode is not known")
        val (book, why) = resolveBook(s, m.text("clientCode"), ccode, m.text("account"))
        if (book == null) return tran(s, request, 5, 0, why)
        val lots = lots(quantity) ?: return tran(s, request, 5, 0, "Wrong quantity: ${m.text("quantity")}")
        val sell = m.int("sell") == 1
        val p = if (isMarket) 0.0 else price ?: 0.0
        engine.checkOrderFields(sec, p, isMarket, lots)?.let { return tran(s, request, 5, 0, it) }
        engine.checkLimits(book, sec, sell, p, isMarket, lots)?.let { return tran(s, request, 6, 0, it) }
        tran(s, request, 3, engine.nextNumberPreview(), "Order ${engine.nextNumberPreview()} registered")
        engine.placeOrder(book, sec, sell, p, isMarket, lots, m.text("comment"))
    }

    fun newStopOrder(s: Session, m: JsonObject) {
        val request = ex.nextRequest()
        val ccode = m.text("ccode")
        val scode = m.text("scode")
        val quantity = m.numberOrNull("quantity")
        if (ccode.isEmpty() || scode.isEmpty() || quantity == null) {
            s.send(result(22001, 1, request))
            return
        }
        s.send(result(22001, 0, request))
        val sec = market.sec(ccode, scode) ?: return tran(s, request, 5, 0, "Instrument $ccode $scode is not known")
        if (sec.cls.enableStop != 1) return tran(s, request, 5, 0, "Stop orders are not accepted in class $ccode")
        val (book, why) = resolveBook(s, m.text("clientCode"), ccode, m.text("account"))
        if (book == null) return tran(s, request, 5, 0, why)
        val lots = lots(quantity) ?: return tran(s, request, 5, 0, "Wrong quantity: ${m.text("quantity")}")
        val sell = m.int("sell") == 1
        val isMarket = m.int("isMarket", "market") == 1
        val stopPrice = m.number("stopPrice")
        val takeProfit = m.number("takeProfit")
        val price = m.number("price")
        val linked = m.number("linkedOrder")
        val requested = m.int("stopType")
        val type = when {
            requested == 3 -> 3
            takeProfit > 0 && stopPrice > 0 -> 9
            takeProfit > 0 -> 6
            else -> 1
        }
        if (type != 6 && stopPrice <= 0) return tran(s, request, 5, 0, "The stop price is not set")
        for (p in listOf(stopPrice, takeProfit).filter { it > 0 }) {
            if (!sec.onStep(p)) return tran(s, request, 5, 0, "Price $p is not a multiple of the price step ${sec.stepValue}")
        }
        val orderPrice = if (isMarket || type == 6) 0.0 else price
        if (!isMarket && type != 6) {
            engine.checkOrderFields(sec, orderPrice, false, lots)?.let { return tran(s, request, 5, 0, it) }
        }
        if (type == 3) engine.checkOrderFields(sec, linked, false, lots)?.let { return tran(s, request, 5, 0, it) }
        val checkPrice = listOf(orderPrice, stopPrice, takeProfit, linked).firstOrNull { it > 0 } ?: 0.0
        engine.checkLimits(book, sec, sell, checkPrice, checkPrice <= 0, lots)?.let { return tran(s, request, 6, 0, it) }
        val date = m.int("date")
        val expiry = when {
            date > 0 -> date
            date < 0 -> LocalDate.now().quikDate()
            else -> 0
        }
        tran(s, request, 3, engine.nextNumberPreview(), "Stop order ${engine.nextNumberPreview()} registered")
        engine.placeStopOrder(
            book, sec, sell, type, stopPrice, takeProfit, orderPrice, isMarket, m.number("offset"), m.number("spread"),
            m.int("isMarketSpread", "marketSpread") == 1, lots, expiry, if (type == 3) linked else 0.0
        )
    }

    fun newPosOrder(s: Session, m: JsonObject) {
        val request = ex.nextRequest()
        val ccode = m.text("secboard")
        val scode = m.text("seccode")
        if (ccode.isEmpty() || scode.isEmpty()) {
            s.send(result(22005, 1, request))
            return
        }
        s.send(result(22005, 0, request))
        val sec = market.sec(ccode, scode) ?: return tran(s, request, 5, 0, "Instrument $ccode $scode is not known")
        val offering = ex.data.offerings.firstOrNull { it.ccode == ccode && it.scode == scode }
            ?: return tran(s, request, 5, 0, "$scode is not being offered")
        val (book, why) = resolveBook(s, m.text("client"), ccode, m.text("account"))
        if (book == null) return tran(s, request, 5, 0, why)
        val byValue = m.text("qtyvalue") == "V"
        val price = m.numberOrNull("price") ?: offering.offeringPrice.toDoubleOrNull() ?: sec.last
        val minPrice = offering.minOfferingPrice.toDoubleOrNull()
        val maxPrice = offering.maxOfferingPrice.toDoubleOrNull()
        if ((minPrice != null && price < minPrice) || (maxPrice != null && price > maxPrice)) {
            return tran(s, request, 5, 0, "Price $price is outside the offering range ${offering.minOfferingPrice} - ${offering.maxOfferingPrice}")
        }
        val coupon = m.numberOrNull("couponrate")
        val minCoupon = offering.minCouponRate.toDoubleOrNull()
        val maxCoupon = offering.maxCouponRate.toDoubleOrNull()
        if (coupon != null && coupon > 0 && ((minCoupon != null && coupon < minCoupon) || (maxCoupon != null && coupon > maxCoupon))) {
            return tran(s, request, 5, 0, "Coupon rate $coupon is outside ${offering.minCouponRate} - ${offering.maxCouponRate}")
        }
        val cash = m.number("cashvalue")
        val qty = if (byValue) (cash / sec.moneyValue(price, 1)).toLong() else m.long("quantity")
        if (qty <= 0) return tran(s, request, 5, 0, if (byValue) "Wrong amount: $cash" else "Wrong quantity: ${m.text("quantity")}")
        val cost = sec.moneyValue(price, qty)
        val free = engine.availableMoney(book, engine.settleCurrency(sec))
        if (cost > free) return tran(s, request, 6, 0, "Not enough money: %.2f needed, %.2f free".format(cost, free))
        tran(s, request, 3, engine.nextNumberPreview(), "Offering order ${engine.nextNumberPreview()} registered")
        engine.placePosOrder(
            book, sec, price, qty, if (byValue) cash else cost, if (byValue) 1 else 0,
            coupon?.toString() ?: "", m.int("expirydate"), m.text("reoffer")
        )
    }

    fun killOrder(s: Session, m: JsonObject) {
        val request = ex.nextRequest()
        s.send(result(22100, 0, request))
        val number = m.long("number")
        val order = engine.orders[number]?.takeIf { it.book.code in s.clients }
        // Replace on an offering order's detail withdraws it by its number
        val posOrder = engine.posOrders.values.firstOrNull { it.number == number && it.book.code in s.clients }
        when {
            order == null && posOrder != null -> withdrawPosOrder(s, request, "$number", posOrder)
            order == null -> tran(s, request, 5, number, "Order $number is not found")
            !order.active -> tran(s, request, 4, number, "Order $number is not active")
            else -> {
                tran(s, request, 3, number, "Order $number withdrawn")
                engine.killOrder(order)
            }
        }
    }

    fun killStopOrder(s: Session, m: JsonObject) {
        val request = ex.nextRequest()
        s.send(result(22101, 0, request))
        val number = m.long("number")
        val stop = engine.stopOrders[number]?.takeIf { it.book.code in s.clients }
        when {
            stop == null -> tran(s, request, 5, number, "Stop order $number is not found")
            !stop.active -> tran(s, request, 4, number, "Stop order $number is not active")
            else -> {
                tran(s, request, 3, number, "Stop order $number withdrawn")
                engine.killStopOrder(stop)
            }
        }
    }

    fun killPosOrder(s: Session, m: JsonObject) {
        val request = ex.nextRequest()
        s.send(result(22106, 0, request))
        val id = m.text("number")
        withdrawPosOrder(s, request, id, engine.posOrders[id]?.takeIf { it.book.code in s.clients })
    }

    private fun withdrawPosOrder(s: Session, request: Int, id: String, order: LivePosOrder?) {
        when {
            order == null -> tran(s, request, 5, 0, "Offering order $id is not found")
            order.state != 0 -> tran(s, request, 4, order.number, "Offering order $id is not active")
            else -> {
                tran(s, request, 3, order.number, "Offering order ${order.number} withdrawn")
                engine.killPosOrder(order)
            }
        }
    }

    // ----------------------------------------------------------------------- order form helpers

    /** The most lots to buy and sell (AskCalcBuysell → BuySell without sec_type). */
    fun calcBuySell(s: Session, m: JsonObject) {
        val ccode = m.text("classcode", "secsetcode", "codeClass")
        val scode = m.text("seccode", "codeSec")
        val client = clientOf(s, m.text("clientcode", "client"))
        val firm = m.text("firm", "firmid")
        val sec = market.sec(ccode, scode) ?: return
        val book = (if (client.isNotEmpty()) listOf(client) else s.clients).filter { it in s.clients }
            .flatMap { engine.booksOf(it) }.firstOrNull { ccode in it.acc.classes && (firm.isEmpty() || it.firm == firm) }
        if (book == null) {
            s.send(message(21012) {
                put("cn", ccode); put("sn", scode); put("uc", client); put("f", firm); put("failed", 1)
            })
            return
        }
        val isMarket = m.int("isMarket", "tplusclr", "swType") == 1
        val price = if (isMarket) 0.0 else m.number("price")
        s.send(ex.portfolio.buySell(book, sec, m.int("limitkind", "limit"), price, null))
    }

    /** Commission of a prospective deal (AskCalcCommission → CalcCommissionResult). */
    fun calcCommission(s: Session, m: JsonObject) {
        val sec = market.sec(m.text("classcode", "secsetCode"), m.text("seccode", "secCode")) ?: return
        val lots = m.long("lotsQnt", "qty").coerceAtLeast(0)
        val price = m.number("price").takeIf { it > 0 && m.int("isMarket", "tplusClearing") != 1 }
            ?: if (m.text("BuySell", "operation") == "S") sec.bid() else sec.offer()
        val value = sec.moneyValue(price, lots * sec.sec.lot)
        s.send(message(23005) {
            put("commission", engine.commission(sec, value, lots))
            put("currency", engine.settleCurrency(sec))
            put("volume", round(value))
        })
    }

    /** The limit kind to trade in (QMGetLimitKindForOperation) and the minimum order. */
    fun qmarginParameter(s: Session, m: JsonObject) {
        val ccode = m.text("ccode", "classCode")
        val scode = m.text("scode", "seccode")
        val client = m.text("clientCode", "account")
        val firm = m.text("firmid")
        val cls = market.classes[ccode]
        val book = engine.booksOf(client).firstOrNull { ccode in it.acc.classes && (firm.isEmpty() || it.firm == firm) }
        s.send(message(29002) {
            put("clientCode", client)
            put("firmid", firm)
            put("ccode", ccode)
            put("scode", scode)
            put("param", m.text("param", "kind"))
            putJsonArray("closed_time") {}
            put("MinOrderQuantity", 1)
            put("intResult", book?.kindFor(cls?.limitKind ?: 0) ?: (cls?.limitKind ?: 0))
        })
    }

    /** Stores the valuation currency per client and firm and resends the portfolio. */
    fun qmarginParams(s: Session, m: JsonObject) {
        for (p in m.objects("params")) {
            val key = p.text("clientCode") + "|" + p.text("firmId", "firmid")
            val curr = p.text("curr")
            if (curr.isEmpty()) s.qmarginCurrency.remove(key) else s.qmarginCurrency[key] = curr
        }
        s.sentRows.keys.removeAll { it.startsWith("P|") }
        refresh(s)
    }

    fun portfolioStart(s: Session) {
        s.portfolioOn = true
        s.sentRows.keys.removeAll { it.startsWith("P|") }
        refresh(s)
    }

    fun buySellStart(s: Session) {
        s.buySellOn = true
        s.sentRows.keys.removeAll { it.startsWith("B|") }
        refresh(s)
    }

    /** Sends the Portfolio and BuySell rows that changed since last sent. */
    fun refresh(s: Session) {
        if (!s.portfolioOn && !s.buySellOn) return
        for (code in s.clients) {
            if (s.portfolioOn) {
                for (row in ex.portfolio.portfolios(code) { firm -> s.qmarginCurrency["$code|$firm"] }) {
                    sendRow(s, "P|$code|${row.text("firmid")}|${row.text("limit_kind")}", row)
                }
            }
            if (s.buySellOn) {
                for (row in ex.portfolio.buySellRows(code)) {
                    sendRow(s, "B|$code|${row.text("f")}|${row.text("lk")}|${row.text("cn")}|${row.text("sn")}", row)
                }
            }
        }
    }

    private fun sendRow(s: Session, key: String, row: JsonObject) {
        if (s.sentRows[key] == row) return
        s.sentRows[key] = row
        s.send(row)
    }
}
