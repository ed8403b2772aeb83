// Stand-in for the broker's trading server (stubs/stubserver): alerts on prices, order executions
// and stop-order activations, and their settings.
package stubserver

import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.put

/**
 * Keeps each user's alerts (UserState.Alert) and fires them: parameter alerts when the market value
 * crosses the level, order alerts when the order is filled, stop-order alerts when the stop order
 * triggers. A fired alert is resent with status 1 and a trade-system message.
 */
class AlertHandler(private val ex: Exchange) {
    private var counter = 0L

    fun loadStartAlerts() {
        val now = LocalDateTime.now()
        for (a in ex.data.alerts) {
            val user = ex.users[a.login] ?: continue
            val seq = ++counter
            user.alerts[seq] = UserState.Alert(
                seq, a.type, a.ccode, a.scode, a.param, a.condition, a.value, 0, 0, 0,
                now.toLocalDate().quikDate(), now.toLocalTime().quikTime(), 0
            )
        }
    }

    private fun alertJson(user: UserState, a: UserState.Alert): JsonObject = message(21081) {
        put("seq_number", a.seq)
        put("condition", a.condition)
        put("value", a.value)
        put("type", a.type)
        put("status", a.status)
        put("uid", user.data.uid)
        put("orderNum", a.orderNum)
        put("stopOrderNum", a.stopOrderNum)
        put("reg_date", a.regDate)
        put("reg_time", a.regTime)
        put("life_time", a.lifeTime)
        put("cancel_time", a.cancelTime)
        put("complete_date", a.completeDate)
        put("complete_time", a.completeTime)
        put("class_code", a.ccode)
        put("dbname", a.param)
        put("seccode", a.scode)
        put("buysell", a.buySell)
    }

    /** All alerts of the user (NotificationStart). */
    fun start(s: Session, m: JsonObject) {
        val user = s.user ?: return
        user.alerts.values.forEach { s.send(alertJson(user, it)) }
    }

    fun settings(s: Session) {
        val user = s.user ?: return
        s.send(message(21082) {
            put("PhoneNumber", user.data.phone)
            for ((k, v) in user.alertSettings) put(k, v)
            put("flags", 0)
        })
    }

    /** Takes the switches the app set ("0"/"1"; empty keeps the value) and answers the settings. */
    fun setSettings(s: Session, m: JsonObject) {
        val user = s.user ?: return
        for (key in user.alertSettings.keys.toList()) {
            when (m.text(key)) {
                "0" -> user.alertSettings[key] = 0
                "1" -> user.alertSettings[key] = 1
            }
        }
        settings(s)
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

    /** A new alert (NotificationSet): checked against the market and the user's orders. */
    fun set(s: Session, m: JsonObject) {
        val user = s.user ?: return
        val request = ex.nextRequest()
        s.send(message(21084) { put("resultCode", 0); put("request", request) })
        val type = m.int("type")
        val now = LocalDateTime.now()
        val lifeTime = m.text("ValidDate").toIntOrNull() ?: 0
        val alert: UserState.Alert = when (type) {
            3 -> {
                val sec = ex.market.sec(m.text("Secboard"), m.text("Seccode"))
                    ?: return tran(s, request, 5, 0, "Instrument ${m.text("Secboard")} ${m.text("Seccode")} is not known")
                val param = m.text("DBName")
                if (ex.market.paramValue(sec, param, ex.settings.priceBandPercent) == null) {
                    return tran(s, request, 5, 0, "Parameter \"$param\" is not available for ${sec.scode}")
                }
                val value = m.numberOrNull("Value") ?: return tran(s, request, 5, 0, "Wrong value: ${m.text("Value")}")
                UserState.Alert(++counter, 3, sec.ccode, sec.scode, param, m.int("Condition"), value, 0, 0, 0,
                    now.toLocalDate().quikDate(), now.toLocalTime().quikTime(), lifeTime)
            }
            1 -> {
                val number = m.long("ClOrderNum")
                val order = ex.engine.orders[number]?.takeIf { it.book.code in s.clients && it.active }
                    ?: return tran(s, request, 5, number, "Order $number is not active")
                UserState.Alert(++counter, 1, order.sec.ccode, order.sec.scode, "", 0, order.price, number, 0,
                    if (order.sell) 1 else 0, now.toLocalDate().quikDate(), now.toLocalTime().quikTime(), lifeTime)
            }
            2 -> {
                val number = m.long("StopOrderNum")
                val stop = ex.engine.stopOrders[number]?.takeIf { it.book.code in s.clients && it.active }
                    ?: return tran(s, request, 5, number, "Stop order $number is not active")
                UserState.Alert(++counter, 2, stop.sec.ccode, stop.sec.scode, "", 0, stop.stopPrice, 0, number,
                    if (stop.sell) 1 else 0, now.toLocalDate().quikDate(), now.toLocalTime().quikTime(), lifeTime)
            }
            else -> return tran(s, request, 5, 0, "Alert type $type is not supported")
        }
        user.alerts[alert.seq] = alert
        tran(s, request, 3, alert.seq, "Alert ${alert.seq} registered")
        ex.toUser(user.login, alertJson(user, alert))
    }

    /** Withdraws an alert (NotificationKill, ClOrderNum = its sequence number). */
    fun kill(s: Session, m: JsonObject) {
        val user = s.user ?: return
        val request = ex.nextRequest()
        s.send(message(21085) { put("resultCode", 0); put("request", request) })
        val seq = m.long("ClOrderNum")
        val alert = user.alerts[seq]
        when {
            alert == null -> tran(s, request, 5, seq, "Alert $seq is not found")
            alert.status != 0 -> tran(s, request, 4, seq, "Alert $seq is not active")
            else -> {
                alert.status = 2
                alert.cancelTime = LocalTime.now().quikTime()
                tran(s, request, 3, seq, "Alert $seq withdrawn")
                ex.toUser(user.login, alertJson(user, alert))
            }
        }
    }

    /** Fires parameter alerts whose level the market has crossed; ends expired ones. */
    fun check() {
        val today = LocalDate.now().quikDate()
        for (user in ex.users.values) for (a in user.alerts.values) {
            if (a.status != 0) continue
            if (a.lifeTime in 1 until today) {
                a.status = 2
                ex.toUser(user.login, alertJson(user, a))
                continue
            }
            if (a.type != 3) continue
            val sec = ex.market.sec(a.ccode, a.scode) ?: continue
            val v = ex.market.paramValue(sec, a.param, ex.settings.priceBandPercent) ?: continue
            if (if (a.condition == 1) v <= a.value else v >= a.value) {
                fire(user, a, "${sec.sec.sname}: ${a.param} ${if (a.condition == 1) "<=" else ">="} ${a.value} (now $v)")
            }
        }
    }

    fun orderFilled(order: LiveOrder) {
        for (user in ex.users.values) for (a in user.alerts.values) {
            if (a.status == 0 && a.type == 1 && a.orderNum == order.number) {
                fire(user, a, "Order ${order.number} (${order.sec.scode}) is filled")
            }
        }
    }

    fun stopActivated(stop: LiveStopOrder) {
        for (user in ex.users.values) for (a in user.alerts.values) {
            if (a.status == 0 && a.type == 2 && a.stopOrderNum == stop.number) {
                fire(user, a, "Stop order ${stop.number} (${stop.sec.scode}) is activated")
            }
        }
    }

    private fun fire(user: UserState, a: UserState.Alert, text: String) {
        val now = LocalDateTime.now()
        a.status = 1
        a.completeDate = now.toLocalDate().quikDate()
        a.completeTime = now.toLocalTime().quikTime()
        ex.log("alert ${a.seq} of ${user.login}: $text")
        ex.toUser(user.login, alertJson(user, a))
        ex.toUser(user.login, ex.serverMessageJson(now.withNano(0), "Alert: $text"))
    }
}
