// Stand-in for the broker's trading server (stubs/stubserver): classes, current data, order books,
// candles and per-security extra information.
package stubserver

import java.time.DayOfWeek
import java.time.LocalDate
import java.util.zip.CRC32
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.add
import kotlinx.serialization.json.addJsonObject
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject
import stubserver.data.ClassData
import stubserver.data.OfferingData

/**
 * Subscriptions to current data (CurData), order books (Quotes) and charts (Graph): each answers
 * at once with the current state and then with the changes the market makes.
 */
class MarketDataHandler(private val ex: Exchange) {
    private val market: Market get() = ex.market
    private val band: Double get() = ex.settings.priceBandPercent

    /**
     * A TradeClass object. The hashes are checksums of the lists (and the language), so an app that
     * already holds them gets a [full] = false stub and reads the class from its cache.
     */
    fun classJson(cls: ClassData, lang: String, full: Boolean): JsonObject {
        val params = buildJsonArray {
            for (name in cls.params) {
                val p = market.params[name] ?: continue
                addJsonObject {
                    put("quikname", p.quikname)
                    put("long_name", p.longName)
                    put("name", p.name)
                    put("type", p.type)
                    put("flags", p.flags)
                    put("scale", p.scale)
                    p.enumDesc?.let { list -> putJsonArray("enumDesc") { list.forEach { add(it) } } }
                }
            }
        }
        val secs = buildJsonArray {
            for (sec in cls.secs) addJsonObject {
                put("scode", sec.scode)
                sec.baseSCode?.let { put("base_scode", it) }
                sec.baseCCode?.let { put("base_ccode", it) }
                put("long_name", sec.longName.ifEmpty { sec.sname })
                put("mat_date", sec.matDate)
                put("exp_date", sec.expDate)
                put("face_value", sec.faceValue)
                sec.faceUnit?.let { put("face_unit", it) }
                put("trade_currency", sec.tradeCurrency)
                put("sname", sec.sname.ifEmpty { sec.scode })
                put("scale", sec.scale)
                put("step", sec.step)
                put("lot", sec.lot)
                put("type", sec.type)
                put("subType", sec.subType)
                put("specFlags", sec.specFlags)
                put("qty_scale", sec.qtyScale)
                put("isin", sec.isin)
            }
        }
        return buildJsonObject {
            put("ccode", cls.ccode)
            put("firmid", cls.firmid)
            put("secs_hash", checksum(secs.toString() + lang))
            put("pars_hash", checksum(params.toString() + lang))
            put("common_behavior", cls.commonBehavior)
            put("cname", cls.cname)
            if (full) {
                put("paramList", params)
                put("secList", secs)
            }
            put("isFutures", cls.isFutures)
            put("isOffering", cls.isOffering)
            put("isRepo", 0)
            put("isNegot", 0)
            put("isObligation", if (cls.type == 2) 1 else 0)
            put("isCurrency", cls.isCurrency)
            put("enableQuotes", cls.enableQuotes)
            put("enableTran", cls.enableTran)
            put("enableStop", cls.enableStop)
            put("enableStopPeriod", cls.enableStopPeriod)
            put("type", cls.type)
            put("subType", cls.subType)
            put("perms", cls.perms)
            put("tranAvailable", cls.tranAvailable)
            put("enableLimit", cls.enableLimit)
        }
    }

    private fun checksum(text: String): Long {
        val crc = CRC32()
        crc.update(text.toByteArray(Charsets.UTF_8))
        return crc.value.coerceAtLeast(1)
    }

    // ------------------------------------------------------------------------------- current data

    fun curDataStart(s: Session, m: JsonObject) {
        val params = m.objects("params").map { it.text("quikname") }.filter { it.isNotEmpty() }
        val states = m.objects("securs").mapNotNull { market.sec(it.text("ccode"), it.text("scode")) }
        for (state in states) {
            val subscribed = s.curData.getOrPut(state.csCode) { HashMap() }
            for (p in params) subscribed[p] = (subscribed[p] ?: 0) + 1
        }
        sendCurData(s, states.associateWith { params }, force = true)
    }

    fun curDataStop(s: Session, m: JsonObject) {
        val params = m.objects("params").map { it.text("quikname") }
        for (sec in m.objects("securs")) {
            val key = sec.text("ccode") + CS_SEPARATOR + sec.text("scode")
            val subscribed = s.curData[key] ?: continue
            for (p in params) {
                val n = (subscribed[p] ?: 0) - 1
                if (n <= 0) {
                    subscribed.remove(p)
                    s.sentValues.remove(key + p)
                } else subscribed[p] = n
            }
            if (subscribed.isEmpty()) s.curData.remove(key)
        }
    }

    /**
     * One CurData with the values of [wanted] that changed since last sent (all when [force]); only
     * parameters the security's class declares.
     */
    private fun sendCurData(s: Session, wanted: Map<SecState, Collection<String>>, force: Boolean) {
        val body = buildJsonObject {
            for ((state, params) in wanted) {
                val values = buildJsonObject {
                    for (p in params) {
                        if (p !in state.cls.params) continue
                        val v = market.paramValue(state, p, band) ?: continue
                        val key = state.csCode + p
                        if (!force && s.sentValues[key] == v) continue
                        s.sentValues[key] = v
                        put(p, v)
                    }
                }
                if (values.isNotEmpty()) put(state.csCode, values)
            }
        }
        if (body.isNotEmpty()) s.send(message(21011) { put("dataResult", body) })
    }

    /** Sends what changed in [states] to [s]: current data, order books and last candles. */
    fun push(s: Session, states: Collection<SecState>) {
        val wanted = states.mapNotNull { state -> s.curData[state.csCode]?.let { state to it.keys } }.toMap()
        if (wanted.isNotEmpty()) sendCurData(s, wanted, force = false)
        for (state in states) {
            if (state.csCode in s.quotes) sendQuote(s, state, force = false)
            for (key in s.graphs) {
                val (c, sc, tf) = key.split(',').let { Triple(it[0], it[1], it[2].toIntOrNull() ?: 0) }
                if (c != state.ccode || sc != state.scode) continue
                val series = market.seriesOf(state)[tf] ?: continue
                val last = series.toJson(series.candles.last())
                if (s.sentCandles[key] == last) continue
                val previous = s.sentCandles[key]
                s.sentCandles[key] = last
                s.send(message(21016) {
                    putJsonObject("graph") {
                        putJsonArray(key) {
                            // a new period began: close the previous candle as well
                            if (previous != null && previous.text("d") != last.text("d") && series.candles.size > 1) {
                                add(series.toJson(series.candles[series.candles.size - 2]))
                            }
                            add(last)
                        }
                    }
                })
            }
        }
    }

    // -------------------------------------------------------------------------------- order book

    fun startQuote(s: Session, m: JsonObject) {
        val state = market.sec(m.text("c"), m.text("s")) ?: return
        s.quotes.add(state.csCode)
        sendQuote(s, state, force = true)
    }

    fun stopQuote(s: Session, m: JsonObject) {
        val key = m.text("c") + CS_SEPARATOR + m.text("s")
        s.quotes.remove(key)
        s.sentQuotes.remove(key)
    }

    private fun sendQuote(s: Session, state: SecState, force: Boolean) {
        val quote = market.quoteJson(state, ex.settings.bookDepth)
        if (!force && s.sentQuotes[state.csCode] == quote) return
        s.sentQuotes[state.csCode] = quote
        s.send(message(21014) { putJsonObject("quotes") { put(state.csCode, quote) } })
    }

    // ------------------------------------------------------------------------------------ charts

    fun startGraph(s: Session, m: JsonObject) {
        val state = market.sec(m.text("c"), m.text("s")) ?: return
        val tf = m.int("p").takeIf { it > 0 } ?: return
        val key = "${state.ccode},${state.scode},$tf"
        val series = market.candles(state, tf, ex.settings.candleCount)
        s.graphs.add(key)
        s.sentCandles[key] = series.toJson(series.candles.last())
        s.send(message(21016) {
            putJsonObject("graph") { putJsonArray(key) { series.candles.forEach { add(series.toJson(it)) } } }
        })
    }

    fun stopGraph(s: Session, m: JsonObject) {
        val key = "${m.text("c")},${m.text("s")},${m.int("p")}"
        s.graphs.remove(key)
        s.sentCandles.remove(key)
    }

    // ------------------------------------------------------------------------------- extra info

    /** Settlement dates of a class's securities (T+settleDays business days). */
    fun additionalInfo(s: Session, m: JsonObject) {
        val cls = market.classes[m.text("ccode")] ?: return
        s.send(message(27001) {
            putJsonArray("secAdditionalInfoList") {
                if (cls.settleDays > 0) for (sec in cls.secs) addJsonObject {
                    put("buybackdate", 0)
                    put("settle_date", businessDaysAhead(cls.settleDays).quikDate())
                    put("ccode", cls.ccode)
                    put("scode", sec.scode)
                }
            }
        })
    }

    private fun businessDaysAhead(days: Int): LocalDate {
        var date = LocalDate.now()
        var left = days
        while (left > 0) {
            date = date.plusDays(1)
            if (date.dayOfWeek != DayOfWeek.SATURDAY && date.dayOfWeek != DayOfWeek.SUNDAY) left--
        }
        return date
    }

    /** The offerings of the data file, one AnsPublicOffering each. */
    fun publicOffering(s: Session) {
        for (o in ex.data.offerings) s.send(offeringJson(o))
    }

    private fun offeringJson(o: OfferingData): JsonObject = message(21100) {
        put("classCode", o.ccode)
        put("secCode", o.scode)
        putJsonArray("packets_list") {
            addJsonObject {
                put("infoType", 1)
                putJsonArray("phases") {
                    addJsonObject {
                        put("phasesID", 1)
                        put("phaseStartDt", LocalDate.now().minusDays(o.startDaysAgo.toLong()).atTime(10, 0).quikDateTime())
                        put("phaseStartDtSetExplicit", 1)
                        put("phaseEndDt", LocalDate.now().plusDays(o.endDaysAhead.toLong()).atTime(18, 0).quikDateTime())
                        put("phaseEndDtSerExplicit", 1)
                    }
                }
                putJsonObject("orderConstraints") {
                    // a price as the app's fixed-point integer, as order prices go
                    val sec = market.sec(o.ccode, o.scode)
                    put("offeringPrice", o.offeringPrice.toDoubleOrNull()?.let { sec?.scaledPrice(it)?.toString() } ?: o.offeringPrice)
                    put("offeringType", o.offeringType)
                    put("minCouponRate", o.minCouponRate)
                    put("maxCouponRate", o.maxCouponRate)
                    put("upperBoundCouponRate", o.upperBoundCouponRate)
                    put("orderPlacementMode", o.orderPlacementMode)
                    put("minAmountIncrement", o.minAmountIncrement)
                    put("minOfferingPrice", o.minOfferingPrice)
                    put("maxOfferingPrice", o.maxOfferingPrice)
                }
                putJsonObject("freeTextInfo") { put("description", o.description) }
            }
        }
    }

    /** All current values of one security. */
    fun secInfo(s: Session, m: JsonObject) {
        val state = market.sec(m.text("ccode"), m.text("scode")) ?: return
        s.send(message(21020) {
            putJsonArray("params") {
                for (name in state.cls.params) {
                    val v = market.paramValue(state, name, band) ?: continue
                    addJsonObject {
                        put("val", v.toString())
                        put("val_num", v)
                        put("quikname", name)
                        put("aname", market.params[name]?.name ?: name)
                    }
                }
            }
        })
    }

    /** Prices a market order would be limited to: the best prices shifted by the price band's half. */
    fun marketToLimitPrice(s: Session, m: JsonObject) {
        val state = market.sec(m.text("ccode"), m.text("scode")) ?: return
        s.send(message(29001) {
            put("ccode", state.ccode)
            put("scode", state.scode)
            put("firmid", m.text("firmid"))
            put("buyprice", minOf(state.priceMax(band), state.roundToStep(state.offer() * 1.01)))
            put("sellprice", maxOf(state.priceMin(band), state.roundToStep(state.bid() * 0.99)))
            put("buyprocent", 1.0)
            put("sellprocent", 1.0)
        })
    }
}
