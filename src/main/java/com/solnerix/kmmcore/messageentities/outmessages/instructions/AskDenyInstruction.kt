/*
 * Outgoing QUIK message holding a query, broker reference, instruction number, template and class
 * code, which kotlinx.serialization maps to the snake_case keys given by SerialName.
 */
package com.solnerix.kmmcore.messageentities.outmessages.instructions

import com.solnerix.kmmcore.messageentities.quikmessages.QUIKMessageOut
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AskDenyInstruction(
    var query: String? = null,
    @SerialName("brokerref") var brokerRef: String? = null,
    @SerialName("instr_no") var instrNo: Int = 0,
    @SerialName("template_id") var templateID: String? = null,
    @SerialName("class_code") var classCode: String? = null
) : QUIKMessageOut() {
    /**
     * Declared in the class body rather than the constructor, so callers cannot change it.
     */
    @SerialName("msgid")
    override val msgID: Int = 11093
}
