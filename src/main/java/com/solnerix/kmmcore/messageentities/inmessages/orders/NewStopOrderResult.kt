/*
 * Incoming QUIK message that carries the result code and request number for a new stop order.
 */
package com.solnerix.kmmcore.messageentities.inmessages.orders

import com.solnerix.kmmcore.messageentities.quikmessages.QUIKMessageIn
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class NewStopOrderResult(
    var resultCode: Int = 0,
    var request: Int = 0
) : QUIKMessageIn() {

    /**
     * Serialized under the key msgid; every instance reports the fixed ID 22001.
     */
    @SerialName("msgid")
    override val msgID = 22001
}
