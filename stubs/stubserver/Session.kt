// Stand-in for the broker's trading server (stubs/stubserver): one WebSocket connection of the app.
package stubserver

import kotlinx.serialization.json.JsonObject
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString

/**
 * The server side of one connection: hands every frame to [ex] (on its single thread) and keeps
 * what the connection signed in as and subscribed to.
 */
class Session(private val ex: Exchange, val id: Int) : WebSocketListener() {
    private var socket: WebSocket? = null

    /** The signed-in (or signing-in) user; [authorized] after AuthResult success. */
    var user: UserState? = null
    var authorized = false
    var deflate = false
    var lang = "ru"

    /** Class hashes the app sent with its Logon (ccode → secs hash to pars hash). */
    var classHashes: Map<String, Pair<Long, Long>> = emptyMap()

    /** "LOGIN" or "TRADE" while a PIN is asked, with the wrong answers so far. */
    var pendingPin: String? = null
    var pinAttempts = 0
    var tradeAccess = false

    /** Password recovery: the login it is for, when the code was sent, tries left. */
    var recoveryLogin: String? = null
    var recoveryStarted = false
    var recoverySentAt = 0L
    var recoveryAttempts = 0

    /** Current data: csCode → parameter → number of subscriptions; the values last sent. */
    val curData = HashMap<String, HashMap<String, Int>>()
    val sentValues = HashMap<String, Double>()

    /** Order books (csCode) and the book last sent for each. */
    val quotes = LinkedHashSet<String>()
    val sentQuotes = HashMap<String, JsonObject>()

    /** Charts ("ccode,scode,tf") and the candle last sent for each. */
    val graphs = LinkedHashSet<String>()
    val sentCandles = HashMap<String, JsonObject>()

    /** Streams asked with PortfolioStart / BuySellStart and the rows last sent (by key). */
    var portfolioOn = false
    var buySellOn = false
    val sentRows = HashMap<String, JsonObject>()

    /** Valuation currency per "client|firm" from QMarginParams. */
    val qmarginCurrency = HashMap<String, String>()

    var newsOn = false
    var closed = false

    val clients: List<String> get() = if (authorized) user?.clients ?: emptyList() else emptyList()

    override fun onOpen(webSocket: WebSocket, response: Response) {
        socket = webSocket
        ex.post { ex.sessionOpened(this) }
    }

    override fun onMessage(webSocket: WebSocket, text: String) = receive(text.toByteArray(Charsets.UTF_8))

    override fun onMessage(webSocket: WebSocket, bytes: ByteString) = receive(bytes.toByteArray())

    private fun receive(bytes: ByteArray) {
        val message = decodeFrame(bytes)
        if (message == null) {
            ex.log("session $id: not a JSON frame (${bytes.size} bytes)")
            return
        }
        ex.post { ex.dispatch(this, message) }
    }

    override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
        webSocket.close(1000, null)
        ex.post { ex.sessionClosed(this, "closed by the app [$code]") }
    }

    override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
        ex.post { ex.sessionClosed(this, "closed [$code]") }
    }

    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
        ex.post { ex.sessionClosed(this, "failed: ${t.message}") }
    }

    /** Sends one message as one binary frame (zlib for long ones when the app asked for it). */
    fun send(message: JsonObject) {
        if (closed) return
        if (ex.verbose) ex.log("-> $id ${message.toString().take(300)}")
        socket?.send(encodeFrame(message, deflate, ex.settings.deflateFrom))
    }

    /** Closes the connection with [code] (1000 normal, 3001 limits exceeded) and [reason]. */
    fun close(code: Int, reason: String) {
        if (closed) return
        closed = true
        socket?.close(code, reason)
    }
}
