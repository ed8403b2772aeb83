/*
 * Inbound QUIK message carrying an integer status and a text description, both defaulting when
 * missing from the payload.
 */
package com.solnerix.kmmcore.messageentities.inmessages.investor

import com.solnerix.kmmcore.messageentities.quikmessages.QUIKMessageIn
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class InstrNewMonResult(
    public var status: Int = 0,
    public var description: String = ""
) : QUIKMessageIn() {
    /**
     * Read and written under the key msgid and fixed at 21092 for every instance.
     */
    @SerialName("msgid")
    override val msgID: Int = 21092
}
