// Stand-in for the broker's trading server (stubs/stubserver): news, broker messages, investment
// ideas and history reports.
package stubserver

import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.add
import kotlinx.serialization.json.addJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import stubserver.data.IdeaData

/** Answers the information screens from the data file and from the deals of this run. */
class InfoHandler(private val ex: Exchange) {
    private var messageCounter = 0L
    private var reportCounter = 0

    /** Broker messages of the data file, dated relative to the server start. */
    fun loadStartMessages() {
        for (m in ex.data.brokerMessages) {
            val user = ex.users[m.to] ?: continue
            val trader = ex.data.traders.firstOrNull { it.uid == m.from }
            user.brokerMessages.add(brokerMsg(user.data.uid.toLong(), m.from.toLong(), trader?.fio ?: "", user.data.uid.toLong(),
                ex.startedAt.minusMinutes(m.minutesAgo.toLong()), m.text))
        }
    }

    private fun brokerMsg(uid: Long, from: Long, fromName: String, to: Long, at: LocalDateTime, text: String): JsonObject =
        message(21008) {
            put("mid", ++messageCounter)
            put("uid", uid)
            put("from_uid", from)
            put("from_name", fromName)
            put("to_uid", to)
            put("datetime", at.quikDateTime())
            put("text", text)
        }

    fun traders(s: Session) {
        s.send(message(26001) {
            putJsonArray("traders") {
                for (t in ex.data.traders) addJsonObject {
                    put("fio", t.fio)
                    put("uid", t.uid)
                    put("active", t.active)
                }
            }
        })
    }

    /** Delivers the app user's message to trader [uid] and, when the trader answers, the reply. */
    fun brokerMessage(s: Session, m: JsonObject) {
        val user = s.user ?: return
        val text = m.text("m")
        val trader = ex.data.traders.firstOrNull { it.uid == m.int("uid") }
        if (trader == null || text.isBlank()) {
            s.send(ex.serverMessageJson(LocalDateTime.now().withNano(0), "The message was not delivered: unknown recipient or empty text"))
            return
        }
        val uid = user.data.uid.toLong()
        val sent = brokerMsg(uid, uid, user.data.name.ifEmpty { user.login }, trader.uid.toLong(), LocalDateTime.now().withNano(0), text)
        user.brokerMessages.add(sent)
        ex.toUser(user.login, sent)
        if (trader.active == 1 && trader.autoReply.isNotEmpty()) {
            ex.schedule(ex.settings.autoReplyDelayMillis) {
                val reply = brokerMsg(uid, trader.uid.toLong(), trader.fio, uid, LocalDateTime.now().withNano(0),
                    trader.autoReply.replace("%s", text.take(60)))
                user.brokerMessages.add(reply)
                ex.toUser(user.login, reply)
            }
        }
    }

    fun newsStart(s: Session) {
        s.newsOn = true
        for (n in ex.data.news) {
            s.send(message(21017) {
                put("nid", n.nid)
                put("agname", n.agname)
                put("title", n.title)
                put("agnid", n.nid)
                put("datetime", ex.startedAt.minusMinutes(n.minutesAgo.toLong()).quikDateTime())
                put("agcode", n.agcode)
                putJsonArray("tickers") { n.tickers.forEach { add(it) } }
            })
        }
    }

    fun newsBody(s: Session, m: JsonObject) {
        val nid = m.int("nid")
        val news = ex.data.news.firstOrNull { it.nid == nid }
        s.send(message(21018) {
            put("nid", nid)
            put("body", news?.body ?: "The news item is not available")
        })
    }

    // ------------------------------------------------------------------------------------ ideas

    /** Ideas up to the risk profile asked (the user's own when 0), one InvestIdeasAnswer each. */
    fun ideas(s: Session, m: JsonObject) {
        val profile = m.int("user_riskprofile").takeIf { it > 0 } ?: s.user?.data?.riskProfile ?: 1
        val investClass = m.text("classcode")
        for (idea in ex.data.ideas.filter { it.riskprofile <= profile }) s.send(ideaJson(idea, investClass))
    }

    private fun ideaJson(idea: IdeaData, investClass: String): JsonObject = message(21061) {
        val sec = ex.market.sec(idea.classcode, idea.seccode)
        val last = sec?.last ?: idea.entryPrice
        val sign = if (idea.operation == "1") -1 else 1
        fun percent(from: Double, to: Double) = if (from > 0) "%.2f".format(java.util.Locale.US, (to - from) / from * 100 * sign) else ""
        val published = LocalDate.now().minusDays(idea.daysAgo.toLong())
        val closed = idea.status == 2 || idea.status == 3
        put("ideaID", idea.ideaID)
        put("title", idea.title)
        put("operation", idea.operation)
        put("yieldValue", percent(if (closed) idea.entryPrice else last, idea.exitPrice))
        put("yieldPeriod", idea.yieldPeriod)
        put("yieldPeriodUnit", idea.yieldPeriodUnit)
        put("image", "")
        putJsonArray("stickers") { idea.stickers.forEach { st -> addJsonObject { put("title", st.title); put("image", st.image) } } }
        put("date", published.quikDate().toString())
        put("percent", idea.percent)
        put("execType", 0)
        put("hyperlink", "")
        put("priority", idea.priority)
        put("entryPrice", idea.entryPrice.toString())
        put("exitPrice", idea.exitPrice.toString())
        put("exitDate", -1)
        put("ideaClosePrice", if (closed) idea.closePrice.toString() else "")
        put("ideaCloseDate", if (closed) LocalDate.now().minusDays(idea.closeDaysAgo.toLong()).quikDate() else 0)
        put("reviewsCount", 0)
        put("stopLoss", if (idea.stopLoss > 0 && idea.entryPrice > 0) "%.4f".format(java.util.Locale.US,
            kotlin.math.abs(idea.entryPrice - idea.stopLoss) / idea.entryPrice * 100) else "")
        put("secType", sec?.sec?.type ?: 0)
        put("status", idea.status)
        putJsonArray("paramsUpdatesEvents") {}
        put("ideaReference", idea.followUp)
        put("ideaPublishPrice", idea.entryPrice.toString())
        put("realYieldNullable", if (closed) percent(idea.entryPrice, idea.closePrice) else "null")
        put("investclasscode", investClass)
        put("classcode", idea.classcode)
        put("seccode", idea.seccode)
        put("shortdesc", idea.shortdesc)
        put("fulldesc", idea.fulldesc)
        put("riskprofile", idea.riskprofile)
        put("severityindicator", 0)
        put("offeringrice", "")
        put("settlecode", sec?.sec?.tradeCurrency ?: "")
        put("underwritercode", "")
        putJsonArray("OverviewSecCodeList") { add(idea.seccode) }
        put("OverviewCompanyNameoverviewCompanyName", sec?.sec?.longName ?: "")
        put("MarketType", sec?.sec?.type ?: 0)
    }

    // ---------------------------------------------------------------------------------- reports

    /** The deals report (trans_info 18) of a type-11 class. */
    fun requestReports(s: Session, m: JsonObject) {
        val ccode = m.text("classcode", "classId")
        if (ex.market.classes[ccode]?.type != 11) return
        s.send(message(21070) {
            put("classcode", ccode)
            putJsonArray("report") {
                addJsonObject {
                    put("report_id", "DEALS")
                    put("description", "Deals for a period")
                    put("trans_info", 18)
                    putJsonArray("fields") {
                        addJsonObject { reportField("CLIENT", "Client code", 0, 0, 40) }
                        addJsonObject { reportField("START_DATE", "From", 5, 8388608, 356) }
                        addJsonObject { reportField("END_DATE", "To", 5, 1073741824, 357) }
                        addJsonObject { reportField("LANGUAGE", "Language", 4, 8192, 36) }
                    }
                }
            }
        })
    }

    private fun kotlinx.serialization.json.JsonObjectBuilder.reportField(name: String, description: String, type: Long, flag: Long, field: Long) {
        put("name", name)
        put("description", description)
        put("type", type)
        put("flag", flag)
        put("field_info", field)
        putJsonArray("enum_value") {}
    }

    /**
     * Deals of a client over a period of earlier days (today's deals reach the app as Trade
     * messages): those of the data file and those of this run.
     */
    fun report(s: Session, m: JsonObject) {
        val options = m.objects("options").associate { it.int("field_info") to it.text("value") }
        val client = options[40]?.takeIf { it.isNotEmpty() } ?: m.text("clientcode")
        val today = LocalDate.now()
        val start = options[356]?.toLongOrNull()?.let { quikDateOf(it) } ?: today.minusDays(30)
        val end = options[357]?.toLongOrNull()?.let { quikDateOf(it) } ?: today
        val allowed = client in s.clients
        val rows = ArrayList<Pair<LocalDateTime, JsonObject>>()
        if (allowed) {
            ex.data.history.forEachIndexed { i, h ->
                if (h.client != client || h.daysAgo <= 0) return@forEachIndexed
                val sec = ex.market.sec(h.ccode, h.scode) ?: return@forEachIndexed
                val at = today.minusDays(h.daysAgo.toLong()).atTime(LocalTime.parse(h.time))
                val pieces = h.qty * sec.sec.lot
                val value = sec.moneyValue(h.price, pieces)
                rows.add(at to LiveTrade.reportTrade(at, 9_000_000L + i, 8_000_000L + i, sec, h.side == "S",
                    h.qty.toDouble(), h.price, value, ex.engine.commission(sec, value, h.qty)))
            }
            for (t in ex.engine.trades) {
                if (t.order.book.code == client && t.at.toLocalDate().isBefore(today)) rows.add(t.at to t.toReportJson())
            }
        }
        val selected = rows.filter { !it.first.toLocalDate().isBefore(start) && !it.first.toLocalDate().isAfter(end) }
            .sortedBy { it.first }.map { it.second }
        s.send(message(21072) {
            put("status", if (allowed) 0 else 1)
            put("report_num", (++reportCounter).toString())
            put("ucode", client)
            put("start_time", start.atStartOfDay().quikDateTime())
            put("end_time", end.atTime(23, 59, 59).quikDateTime())
            put("is_full_report", 1)
            put("trades_num", selected.size)
            putJsonArray("trades_list") { selected.forEach { add(it) } }
        })
    }
}
