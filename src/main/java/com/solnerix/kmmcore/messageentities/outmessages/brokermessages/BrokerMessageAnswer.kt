/*
 * Outgoing QUIK message answering a broker message, serialized with its uid, m and delivery fields
 * and the fixed type code 11008 under msgid.
 */
package com.solnerix.kmmcore.messageentities.outmessages.brokermessages

import com.solnerix.kmmcore.messageentities.quikmessages.QUIKMessageOut
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Defaults on every constructor parameter let an answer be built, or decoded, without supplying
 * any field.
 */
@Serializable
data class BrokerMessageAnswer(
    var uid: Int = 0,
    var m: String = "",
    var delivery: Int = 0
): QUIKMessageOut() {
    // Message type code of the broker message answer
    @SerialName("msgid")
    override val msgID: Int = 11008
}
