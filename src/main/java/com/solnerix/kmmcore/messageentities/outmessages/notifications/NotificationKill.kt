/*
 * Defines an outgoing serializable message that carries a single client order number and a fixed
 * message code.
 */
package com.solnerix.kmmcore.messageentities.outmessages.notifications

import com.solnerix.kmmcore.messageentities.quikmessages.QUIKMessageOut
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The order number maps to the JSON key ClOrderNum, and the constant 11085 maps to msgid.
 */
@Serializable
data class NotificationKill(
    @SerialName("ClOrderNum")
    var clOrderNum: String) : QUIKMessageOut() {

    // Код сообщения
    @SerialName("msgid")
    override val msgID = 11085
}
