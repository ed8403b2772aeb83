/*
 * Serializable inbound auth reply from QUIK with result code, server message, mode, handshake
 * result, settings and idle_timeout, all defaulted so missing fields still decode.
 */
package com.solnerix.kmmcore.messageentities.inmessages.auth

import com.solnerix.kmmcore.messageentities.quikmessages.QUIKMessageIn
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AuthAnswer(
    var resultCode: Int = 0,
    var serverMessage: String? = null,
    var authMode: Int = 0,
    var handshakeResult: HandshakeResult? = null,
    var settings: Map<String,String>? = null,
    @SerialName("idle_timeout")
    var idleTimeout: Int = 0
) : QUIKMessageIn(){
    /**
     * Always 20006; its serial key is msgid.
     */
    @SerialName("msgid")
    override val msgID: Int = 20006
}
