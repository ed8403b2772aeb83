/*
 * Outgoing serializable request that carries an instrument ID, a type ID and a class code under
 * snake_case keys, sent as a QUIKMessageOut.
 */
package com.solnerix.kmmcore.messageentities.outmessages.instructions

import com.solnerix.kmmcore.messageentities.quikmessages.QUIKMessageOut
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AskInstrNoteFormOptions(
    @SerialName("instr_id")
    var instrID: Int,
    @SerialName("type_id")
    var typeID: Int,
    @SerialName("class_code")
    var classCode: String
) : QUIKMessageOut() {
    /**
     * Declared in the class body rather than the constructor, so callers cannot set it; it shares
     * the value 11095 with AskInstrNoteFormOptionsStartInit.
     */
    @SerialName("msgid")
    override val msgID: Int = 11095
}
