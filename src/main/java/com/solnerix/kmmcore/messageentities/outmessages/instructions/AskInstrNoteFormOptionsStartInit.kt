/*
 * Outgoing request like AskInstrNoteFormOptions but without a type ID; instrID defaults to 5, so
 * classCode is the only required argument.
 */
package com.solnerix.kmmcore.messageentities.outmessages.instructions

import com.solnerix.kmmcore.messageentities.quikmessages.QUIKMessageOut
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AskInstrNoteFormOptionsStartInit(
    @SerialName("instr_id")
    var instrID: Int = 5,
    @SerialName("class_code")
    var classCode: String
) : QUIKMessageOut() {
    /**
     * Same message identifier as AskInstrNoteFormOptions; only the payload fields differ.
     */
    @SerialName("msgid")
    override val msgID: Int = 11095
}
