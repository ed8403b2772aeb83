/*
 * Serializable outgoing message naming a stop order by number and ccode, with a nested answer type
 * that carries an integer result code.
 */
package com.solnerix.kmmcore.messageentities.outmessages.orders

import com.solnerix.kmmcore.messageentities.quikmessages.QUIKMessageOut
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class StopOrderKiller(
        var number: Long,
        var ccode: String
): QUIKMessageOut() {
    @Serializable
    class KillAnswer {
        /**
         * Has a default, so decoding leaves it 0 when the field is absent.
         */
        var resultCode: Int = 0
    }
    @SerialName("msgid")
    override val msgID: Int = 12101
}
