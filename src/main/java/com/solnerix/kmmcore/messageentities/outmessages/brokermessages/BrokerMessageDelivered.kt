package com.solnerix.kmmcore.messageentities.outmessages.brokermessages

import com.solnerix.kmmcore.messageentities.quikmessages.QUIKMessageOut
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * messageID has no default, so it is required; it is serialized under the key mid.
 */
@Serializable
data class BrokerMessageDelivered(
    @SerialName("mid")
    var messageID: Long
) : QUIKMessageOut() {
    // Message type code of the broker message delivery notice
    @SerialName("msgid")
    override val msgID: Int = 11009
}
