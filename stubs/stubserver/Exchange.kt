// Stand-in for the broker's trading server (stubs/stubserver): the shared state of the server and
// the routing of the app's messages to their handlers.
package stubserver

import java.time.LocalDateTime
import java.time.ZoneOffset
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.put
import stubserver.data.ServerData

/**
 * Users, market, trading engine and open sessions. All of it runs on one thread ([post]), so the
 * handlers need no locking; the price simulation ticks on the same thread.
 */
class Exchange(val data: ServerData, val verbose: Boolean = false) {
    val settings = data.settings
    val startedAt: LocalDateTime = LocalDateTime.now().withNano(0)
    val users: Map<String, UserState> = data.users.associate { it.login to UserState(it) }
    val market = Market(data)
    val engine = TradingEngine(this)
    val portfolio = PortfolioCalc(engine, market)

    val auth = AuthHandler(this)
    val marketData = MarketDataHandler(this)
    val trading = OrderHandler(this)
    val info = InfoHandler(this)
    val alerts = AlertHandler(this)
    val instructions = InstructionHandler(this)

    val sessions = ArrayList<Session>()
    private var sessionCounter = 0
    private var requestCounter = 0

    private val executor: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor { r ->
        Thread(r, "stubserver").apply { isDaemon = true }
    }

    /** Session ids; called on the network threads. */
    @Synchronized
    fun newSessionId(): Int = ++sessionCounter

    /** Transaction ids echoed in the *Result messages and in TranResult. */
    fun nextRequest(): Int = ++requestCounter

    fun start() {
        post {
            engine.placeStartOrders()
            alerts.loadStartAlerts()
            info.loadStartMessages()
        }
        executor.scheduleAtFixedRate({ runSafely { tick() } }, settings.tickMillis, settings.tickMillis, TimeUnit.MILLISECONDS)
    }

    fun stop() {
        val done = executor.submit {
            for (s in sessions.toList()) s.close(1000, "Server stopped")
            sessions.clear()
        }
        try {
            done.get(2, TimeUnit.SECONDS)
        } catch (e: Exception) {
        }
        executor.shutdownNow()
    }

    /** Runs [block] on the server thread. */
    fun post(block: () -> Unit) {
        if (!executor.isShutdown) executor.execute { runSafely(block) }
    }

    /** Runs [block] on the server thread after [millis]. */
    fun schedule(millis: Long, block: () -> Unit) {
        if (!executor.isShutdown) executor.schedule({ runSafely(block) }, millis, TimeUnit.MILLISECONDS)
    }

    private fun runSafely(block: () -> Unit) {
        try {
            block()
        } catch (e: Exception) {
            log("error: $e")
            e.printStackTrace()
        }
    }

    fun log(text: String) {
        println("[stubserver ${LocalDateTime.now().toLocalTime().withNano(0)}] $text")
    }

    fun sessionOpened(session: Session) {
        sessions.add(session)
        log("session ${session.id} opened")
    }

    fun sessionClosed(session: Session, why: String) {
        if (sessions.remove(session)) log("session ${session.id} ${session.user?.login ?: ""} $why")
        session.closed = true
    }

    /** Sends [message] to every signed-in session that works for client code [code]. */
    fun toClient(code: String, message: JsonObject) {
        for (s in sessions) if (code in s.clients) s.send(message)
    }

    /** Sends [message] to every signed-in session of [login]. */
    fun toUser(login: String, message: JsonObject) {
        for (s in sessions) if (s.authorized && s.user?.login == login) s.send(message)
    }

    /** A trade-system message to the sessions of client [code]. */
    fun serverMessage(code: String, text: String) =
        toClient(code, serverMessageJson(LocalDateTime.now().withNano(0), text))

    fun serverMessageJson(at: LocalDateTime, text: String): JsonObject = message(20014) {
        put("datetime", at.quikDateTime())
        put("text", text)
    }

    /** The server clock (answer to Ping). */
    fun linkStatus(): JsonObject = message(20008) {
        val now = LocalDateTime.now().withNano(0)
        put("resultCode", 0)
        put("time", now.quikDateTime())
        put("time0GMT", LocalDateTime.now(ZoneOffset.UTC).withNano(0).quikDateTime())
    }

    /** Pushes the new prices of [states] to the sessions that watch them. */
    fun marketChanged(states: Collection<SecState>) {
        if (states.isEmpty()) return
        val all = states.toMutableSet()
        all.addAll(market.secs.values.filter { it.rateSource != null && it.rateSource in states })
        for (s in sessions) if (s.authorized) marketData.push(s, all)
    }

    /** Pushes the portfolio and position rows of client [code] to the sessions that stream them. */
    fun accountChanged(code: String) {
        for (s in sessions) if (code in s.clients) trading.refresh(s)
    }

    private fun tick() {
        val changed = market.tick(LocalDateTime.now(), settings.tickMillis, settings.priceBandPercent)
        engine.matchResting()
        marketChanged(changed)
        alerts.check()
        for (s in sessions) if (s.authorized) trading.refresh(s)
    }

    /** Hands one message of the app to its handler. Before sign-in only the sign-in set is taken. */
    fun dispatch(s: Session, m: JsonObject) {
        val id = m.int("msgid")
        if (verbose) log("<- ${s.id} ${m.toString().take(300)}")
        if (!s.authorized && id !in setOf(10000, 10001, 10006, 10007, 10008, 10020)) {
            log("session ${s.id}: msgid $id before sign-in ignored")
            return
        }
        when (id) {
            10000 -> auth.logon(s, m)
            10001 -> auth.pinAnswer(s, m)
            // the app closes the connection itself right after its sign-off
            10006 -> log("session ${s.id}: the app signs off")
            10007 -> log("app error: ${m.text("error")}")
            10008 -> s.send(linkStatus())
            10010 -> trading.qmarginParams(s, m)
            10020 -> auth.recoveryData(s, m)
            11008 -> info.brokerMessage(s, m)
            11009 -> Unit
            11011 -> marketData.curDataStart(s, m)
            11111 -> marketData.curDataStop(s, m)
            11012 -> trading.buySellStart(s)
            11112 -> s.buySellOn = false
            11013 -> trading.portfolioStart(s)
            11014 -> marketData.startQuote(s, m)
            11114 -> marketData.stopQuote(s, m)
            11016 -> marketData.startGraph(s, m)
            11116 -> marketData.stopGraph(s, m)
            11017 -> info.newsStart(s)
            11117 -> s.newsOn = false
            11018 -> info.newsBody(s, m)
            11020 -> marketData.secInfo(s, m)
            11061 -> info.ideas(s, m)
            11070 -> info.requestReports(s, m)
            11071 -> info.report(s, m)
            11081 -> alerts.start(s, m)
            11082 -> alerts.settings(s)
            11083 -> alerts.setSettings(s, m)
            11084 -> alerts.set(s, m)
            11085 -> alerts.kill(s, m)
            11090 -> instructions.init(s)
            11091 -> instructions.list(s)
            11093 -> instructions.deny(s, m)
            11094 -> instructions.clientData(s, m)
            11095 -> instructions.formOptions(s, m)
            11096 -> instructions.newInstruction(s, m)
            11097 -> instructions.cancelReasons(s)
            11098 -> instructions.askOtp(s, m)
            11099 -> instructions.confirmOtp(s, m)
            11100 -> marketData.publicOffering(s)
            12000 -> trading.newOrder(s, m)
            12001 -> trading.newStopOrder(s, m)
            12005 -> trading.newPosOrder(s, m)
            12100 -> trading.killOrder(s, m)
            12101 -> trading.killStopOrder(s, m)
            12106 -> trading.killPosOrder(s, m)
            13003 -> auth.ask2fa(s)
            13004 -> trading.calcBuySell(s, m)
            13005 -> trading.calcCommission(s, m)
            16001 -> info.traders(s)
            17001 -> marketData.additionalInfo(s, m)
            19001 -> marketData.marketToLimitPrice(s, m)
            19002 -> trading.qmarginParameter(s, m)
            else -> log("session ${s.id}: msgid $id not handled")
        }
    }
}
