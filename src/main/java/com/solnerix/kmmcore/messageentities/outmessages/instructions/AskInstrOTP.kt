/*
 * Serializable outgoing message carrying a broker reference, instruction number and class code
 * under snake_case keys.
 */
package com.solnerix.kmmcore.messageentities.outmessages.instructions

import com.solnerix.kmmcore.messageentities.quikmessages.QUIKMessageOut
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AskInstrOTP(
    @SerialName("broker_ref") var brokerRef: String,
    @SerialName("instr_number") var instrNumber: Long,
    @SerialName("class_code") var classCode: String
) : QUIKMessageOut() {
    /**
     * Because it is declared in the body rather than the constructor, every instance carries the
     * fixed id 11098.
     */
    @SerialName("msgid")
    override val msgID: Int = 11098
}
