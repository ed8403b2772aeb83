/*
 * Deserializable incoming message reporting an OTP confirmation result as numbers; each field
 * defaults to zero if absent.
 */
package com.solnerix.kmmcore.messageentities.inmessages.instructions

import com.solnerix.kmmcore.messageentities.quikmessages.QUIKMessageIn
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AnswerInstrConfirmOTPResult(
    var number: Long = 0,
    var result : Long = 0,
    @SerialName("pass_count")
    var passCount: Long = 0,
    @SerialName("send_count")
    var sendCount: Long = 0,
) : QUIKMessageIn() {
    /**
     * Constant id for this message type, mapped to the key msgid.
     */
    @SerialName("msgid")
    override val msgID: Int = 21099
}
