/*
 * Builds the serializable logon request sent as a QUIK outgoing message with msgid 10000, where
 * newLogon fills the user agent, app type and system from a LogonInitParams and every other field
 * keeps its default.
 */
package com.solnerix.kmmcore.messageentities.outmessages.auth

import com.solnerix.kmmcore.messageentities.quikmessages.QUIKMessageOut
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Logon(val userAgent: String,
                 @SerialName("app_type")
                 val appType: String) : QUIKMessageOut() {
    @SerialName("msgid")
    override val msgID = 10000

    var login = ""

    @SerialName("password")
    var p = ""

    var sid = ""
    var lang = "ru"

    @SerialName("newPassword")
    var nP = ""

    var version = ""
    var compressed = "deflate"
    var system = ""
    var width = "0"
    var height = "0"
    var classes = emptyList<ClassHash>()
    var btc = true
    var sbol = false

    @SerialName("recoveryPassword")
    var rP = false

    var ccodeOnDepo = true

    @SerialName("device_desc")
    var deviceDesc = ""

    var calendarDays = true

    companion object {
        /**
         * Copies only userAgent, appType and system, so callers must set login, password and the
         * rest on the returned instance before sending.
         */
        fun newLogon(type: LogonInitParams): Logon {
            return Logon(type.userAgent, type.appType).also {
                it.system = type.system
            }
        }
    }
}
