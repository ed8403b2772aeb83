/*
 * Incoming message holding a result code and a request value, each defaulting to 0 when absent,
 * for kotlinx.serialization decoding.
 */
package com.solnerix.kmmcore.messageentities.inmessages.notifications

import com.solnerix.kmmcore.messageentities.quikmessages.QUIKMessageIn
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class NotificationSetResult (
    var resultCode: Int = 0,
    var request: Int = 0
): QUIKMessageIn() {
    /**
     * Fixed id 21084 marks this message type, stored under the serial name msgid.
     */
    @SerialName("msgid")
    override val msgID: Int = 21084
}
