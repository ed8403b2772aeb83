/*
 * Models an incoming authentication reply as a QUIKMessageIn, decoded from JSON with
 * kotlinx.serialization.
 */
package com.solnerix.kmmcore.messageentities.inmessages.auth

import com.solnerix.kmmcore.messageentities.inmessages.common.TradeClass
import com.solnerix.kmmcore.messageentities.quikmessages.QUIKMessageIn
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * Every field has a default, so absent keys become zero or null; sessionInfo uses the key
 * tradeSession.
 */
@Serializable
data class AuthResult(
    var resultCode: Int = 0,
    var serverMessage: String? = null,
    var handshakeResult: HandshakeResult? = null,
    @SerialName("tradeSession")
    var sessionInfo: SessionInfo? = null,
    var classList: ArrayList<TradeClass>? = null,
    var uid: Int = 0,
    var userProperties: JsonObject? = null
) : QUIKMessageIn() {

    /**
     * Fixed at 20000 for every instance.
     */
    @SerialName("msgid")
    override val msgID: Int = 20000
}
