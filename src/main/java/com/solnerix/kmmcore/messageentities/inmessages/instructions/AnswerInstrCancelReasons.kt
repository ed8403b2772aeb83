/*
 * Deserializable incoming message holding cancel-reason templates, which default to an empty list
 * when absent.
 */
package com.solnerix.kmmcore.messageentities.inmessages.instructions

import com.solnerix.kmmcore.messageentities.quikmessages.QUIKMessageIn
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AnswerInstrCancelReasons(var templates : ArrayList<CancelReasonTemplate> = arrayListOf()) : QUIKMessageIn() {
    /**
     * Constant id for this message type, mapped to the key msgid.
     */
    @SerialName("msgid")
    override val msgID: Int = 21097
}
