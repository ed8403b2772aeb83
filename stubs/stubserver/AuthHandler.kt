// Stand-in for the broker's trading server (stubs/stubserver): sign-in, two-factor codes, password
// change and recovery, trade access, and the data sent after sign-in.
package stubserver

import java.time.LocalDate
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.add
import kotlinx.serialization.json.addJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject

/**
 * Answers Logon, PinAnswer, Ask2FA and PswRecoveryUserData from the users of the data file.
 * Result codes as the app reads them: AuthAnswer 0 ok, 4 trade access granted, 1 error (handshake
 * error text), 2 with handshake −1 wrong login or password, −2 password change refused, 2 forced
 * password change, 3 blocked, 5 no API rights.
 */
class AuthHandler(private val ex: Exchange) {

    fun logon(s: Session, m: JsonObject) {
        s.deflate = m.text("compressed") == "deflate"
        s.lang = m.text("lang").ifEmpty { "ru" }
        s.classHashes = m.objects("classes").associate { it.text("ccode") to (it.long("secs_hash") to it.long("pars_hash")) }
        if (m.flag("recoveryPassword")) {
            recoveryStart(s)
            return
        }
        val login = m.text("login")
        val password = m.text("password")
        val newPassword = m.text("newPassword")
        val user = ex.users[login]
        if (user == null || user.password != password) {
            ex.log("session ${s.id}: wrong login or password for \"$login\"")
            s.send(authAnswer(2) { putJsonObject("handshakeResult") { put("operationResult", -1); put("operationResult2", 0) } })
            return
        }
        if (user.data.blocked) {
            ex.log("session ${s.id}: $login is blocked")
            s.send(authAnswer(3) { put("serverMessage", "The login is blocked") })
            return
        }
        if (user.data.noApiRights) {
            ex.log("session ${s.id}: $login has no API rights")
            s.send(authAnswer(5) { put("serverMessage", "The login has no rights for this application") })
            return
        }
        val max = user.data.maxSessions
        if (max > 0 && ex.sessions.count { it.authorized && it.user === user } >= max) {
            ex.log("session ${s.id}: $login has $max sessions already")
            s.close(3001, "The number of connections for login $login is exceeded")
            return
        }
        if (newPassword.isNotEmpty()) {
            val problem = when {
                newPassword == password -> "The new password must differ from the old one"
                newPassword.length < 6 -> "The new password must have at least 6 characters"
                else -> null
            }
            if (problem != null) {
                s.send(authAnswer(2) {
                    putJsonObject("handshakeResult") { put("operationResult", -2); put("operationResult2", 0); put("error", problem) }
                })
                return
            }
            user.password = newPassword
            user.mustChangePassword = false
            ex.log("session ${s.id}: $login changed the password")
        } else if (user.mustChangePassword) {
            ex.log("session ${s.id}: $login must change the password")
            s.send(authAnswer(2) {
                putJsonObject("handshakeResult") {
                    put("operationResult", 2)
                    put("operationResult2", 0)
                    put("message", "The password has expired and must be changed")
                }
            })
            return
        }
        s.user = user
        val pin = user.data.pin
        if (pin != null && user.data.logonPin) {
            s.pendingPin = "LOGIN"
            s.pinAttempts = 0
            // The sign-in code is the fixed PIN from the data file and is only written to the
            // server log; nothing is sent to the phone named in the prompt. A real server has to
            // deliver the code to the user for sign-in to be possible.
            ex.log("session ${s.id}: sign-in code for $login is $pin")
            s.send(if (user.data.scratchPin == null) askPin("Enter the code sent to ${masked(user.data.phone)}")
                else askPin("Enter both halves of a scratch code", authType = 5))
            return
        }
        grant(s)
    }

    fun pinAnswer(s: Session, m: JsonObject) {
        val user = s.user ?: return
        val mode = s.pendingPin ?: return
        if (m.text("pin") == user.data.pin && (mode != "LOGIN" || user.data.scratchPin == null || m.text("pin2") == user.data.scratchPin)) {
            s.pendingPin = null
            if (mode == "LOGIN") {
                grant(s, answer = false)
            } else {
                s.tradeAccess = true
                s.send(authAnswer(4))
            }
            return
        }
        s.pinAttempts++
        val left = ex.settings.pinAttempts - s.pinAttempts
        s.send(message(20004) { put("message", "Wrong code") })
        if (left <= 0) {
            s.pendingPin = null
            s.send(authAnswer(2) { put("serverMessage", "Too many wrong codes") })
            if (mode == "LOGIN") ex.schedule(500) { s.close(1000, "Too many wrong codes") }
        } else {
            s.send(authAnswer(1) {
                putJsonObject("handshakeResult") { put("operationResult", -3); put("operationResult2", 0); put("error", "Wrong code, $left attempts left") }
            })
        }
    }

    /** Trade access: granted at once, or after the PIN for users with tradePin. */
    fun ask2fa(s: Session) {
        val user = s.user ?: return
        if (user.data.tradePin && user.data.pin != null && !s.tradeAccess) {
            s.pendingPin = "TRADE"
            s.pinAttempts = 0
            // As at sign-in, the trading PIN is only logged and never delivered to the user.
            ex.log("session ${s.id}: trading code for ${user.login} is ${user.data.pin}")
            s.send(askPin("Enter the trading PIN"))
        } else {
            s.send(authAnswer(4))
        }
    }

    private fun askPin(description: String, authType: Int = 1): JsonObject = message(20001) {
        put("auth_type", authType)
        put("min_available_length", 4)
        put("max_available_length", 8)
        put("is_alphanumeric", 0)
        put("pin_mode", 0)
        put("description", description)
    }

    private fun authAnswer(code: Int, body: kotlinx.serialization.json.JsonObjectBuilder.() -> Unit = {}): JsonObject = message(20006) {
        put("resultCode", code)
        put("authMode", 4)
        put("idle_timeout", ex.settings.idleTimeout)
        body()
    }

    private fun masked(phone: String): String =
        if (phone.length > 4) "*".repeat(phone.length - 4) + phone.takeLast(4) else "your phone"

    /**
     * Signs the session in: AuthAnswer, AuthResult, then the whole snapshot. After the sign-in code
     * the AuthResult comes alone ([answer] false): the app's code dialog opens the main screen on it.
     */
    private fun grant(s: Session, answer: Boolean = true) {
        val user = s.user ?: return
        if (answer) s.send(message(20006) {
            put("resultCode", 0)
            put("authMode", user.data.authMode)
            put("idle_timeout", ex.settings.idleTimeout)
        })
        s.authorized = true
        s.tradeAccess = false
        s.send(message(20000) {
            put("resultCode", 0)
            put("uid", user.data.uid)
            put("tradeSession", sessionInfo())
        })
        ex.log("session ${s.id}: ${user.login} signed in (clients ${user.clients})")
        val delay = ex.settings.bootstrapDelayMillis
        if (delay > 0) ex.schedule(delay) { bootstrap(s) } else bootstrap(s)
    }

    private fun sessionInfo(): JsonObject = kotlinx.serialization.json.buildJsonObject {
        put("id", ex.startedAt.toLocalDate().quikDate().toString())
        put("flags", 0)
        put("date", LocalDate.now().quikDate())
    }

    /**
     * What the app gets after sign-in without asking: classes, accounts, limits, orders, deals,
     * trade-system and broker messages, and the server time.
     */
    private fun bootstrap(s: Session) {
        val user = s.user ?: return
        s.send(message(21000) {
            put("tradeSession", sessionInfo())
            putJsonArray("classList") {
                for (cls in ex.data.classes) {
                    val full = ex.marketData.classJson(cls, s.lang, true)
                    val hashes = full.long("secs_hash") to full.long("pars_hash")
                    add(if (s.classHashes[cls.ccode] == hashes) ex.marketData.classJson(cls, s.lang, false) else full)
                }
            }
        })
        s.send(message(26000))
        val books = user.clients.flatMap { ex.engine.booksOf(it) }
        books.distinctBy { it.trdacc + "|" + it.firm }.forEach { s.send(it.trdAccJson()) }
        for (book in books) {
            if (book.acc.futures) {
                s.send(ex.engine.futLimitJson(book))
                book.positions.values.forEach { s.send(ex.engine.futHoldingJson(book, it)) }
            } else {
                book.money.keys.forEach { c -> book.moneyLimits(c).forEach { s.send(it) } }
                book.positions.keys.forEach { code ->
                    val sec = ex.market.secByCode(code)
                    book.depoLimits(code, sec?.let { ex.engine.settleCurrency(it) } ?: "SUR").forEach { s.send(it) }
                }
            }
        }
        s.send(message(21063) { put("type", 0) })
        val codes = user.clients.toSet()
        ex.engine.orders.values.filter { it.book.code in codes }.forEach { s.send(it.toJson()) }
        ex.engine.stopOrders.values.filter { it.book.code in codes }.forEach { s.send(it.toJson()) }
        ex.engine.trades.filter { it.order.book.code in codes }.forEach { s.send(it.toJson()) }
        ex.engine.posOrders.values.filter { it.book.code in codes }.forEach { s.send(it.toJson()) }
        for (text in ex.data.serverMessages) s.send(ex.serverMessageJson(ex.startedAt, text))
        user.brokerMessages.forEach { s.send(it) }
        s.send(ex.linkStatus())
    }

    // ------------------------------------------------------------------------- password recovery

    private fun recoveryStart(s: Session) {
        val r = ex.data.recovery
        if (!r.enabled) {
            s.send(recovery(4, "Password recovery is not available"))
            return
        }
        s.recoveryStarted = true
        s.recoveryLogin = null
        s.send(recovery(0, "") {
            putJsonArray("fieldList") {
                addJsonObject { field("USER", "Login", "Your login", ".+") }
                addJsonObject { field("MAIL", "E-mail", "The e-mail you gave the broker", "^[^@\\s]+@[^@\\s]+$") }
            }
            putJsonArray("textList") {
                addJsonObject { put("name", "HELO"); put("text", "Password recovery") }
                addJsonObject { put("name", "TEXT"); put("text", "Enter your login and e-mail. A code will be sent to the e-mail.") }
                addJsonObject { put("name", "LINK"); put("text", "") }
            }
        })
    }

    fun recoveryData(s: Session, m: JsonObject) {
        if (!s.recoveryStarted) return
        val r = ex.data.recovery
        val values = m.objects("userData").associate { it.text("fieldName") to it.text("fieldValue", "value") }
        val pin = values["PIN"]
        if (pin == null) {
            val login = values["USER"] ?: s.recoveryLogin ?: ""
            val user = ex.users[login]
            when {
                user == null -> s.send(recovery(2, "Login \"$login\" is not known"))
                m.int("action") != 2 && !user.data.email.equals(values["MAIL"] ?: "", ignoreCase = true) ->
                    s.send(recovery(3, "The e-mail does not match the one given to the broker"))
                user.data.blocked -> s.send(recovery(4, "Password recovery is not allowed for this login"))
                else -> {
                    s.recoveryLogin = login
                    s.recoverySentAt = System.currentTimeMillis()
                    s.recoveryAttempts = r.attempts
                    // The recovery code is the one fixed code from the data file and is only
                    // written to the log. The answer below says it was sent to the e-mail, but no
                    // mail leaves this server.
                    ex.log("session ${s.id}: recovery code for $login is ${r.pin}")
                    s.send(recovery(1, "") {
                        put("timer_count", r.timerCount)
                        put("repeat_timer_count", r.repeatTimerCount)
                        putJsonArray("fieldList") { addJsonObject { field("PIN", "Code", "The code from the e-mail", r.pinRegex) } }
                        putJsonArray("textList") {
                            addJsonObject { put("name", "HELO"); put("text", "A code has been sent to ${maskedMail(user.data.email)}") }
                            addJsonObject { put("name", "REPT"); put("text", "Send the code again") }
                            addJsonObject { put("name", "AGAN"); put("text", "The code can be sent again in") }
                        }
                    })
                }
            }
            return
        }
        val login = s.recoveryLogin
        val user = login?.let { ex.users[it] }
        when {
            user == null -> s.send(recovery(2, "Enter the login first"))
            System.currentTimeMillis() - s.recoverySentAt > r.timerCount * 1000L -> s.send(recovery(6, "The code has expired"))
            pin == r.pin -> {
                user.password = r.newPassword
                user.mustChangePassword = false
                s.recoveryLogin = null
                ex.log("session ${s.id}: password of ${user.login} reset to ${r.newPassword}")
                s.send(recovery(7, "Your password has been reset. The new password is ${r.newPassword}"))
            }
            else -> {
                s.recoveryAttempts--
                if (s.recoveryAttempts <= 0) {
                    s.recoveryLogin = null
                    s.send(recovery(11, "Too many wrong codes"))
                } else {
                    s.send(recovery(10, "Wrong code, ${s.recoveryAttempts} attempts left"))
                }
            }
        }
    }

    private fun recovery(status: Int, text: String, body: kotlinx.serialization.json.JsonObjectBuilder.() -> Unit = {}): JsonObject =
        message(20020) {
            put("status", status)
            put("result_text", text)
            body()
        }

    private fun kotlinx.serialization.json.JsonObjectBuilder.field(name: String, label: String, hint: String, regex: String) {
        put("fieldName", name)
        put("fieldLabel", label)
        put("fieldHint", hint)
        put("fieldRegex", regex)
    }

    private fun maskedMail(mail: String): String {
        val at = mail.indexOf('@')
        return if (at > 1) mail.take(1) + "***" + mail.substring(at) else mail
    }
}
