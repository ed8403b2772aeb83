/*
 * Incoming message holding a class code and its list of instruments, read from the serialized
 * fields classcode and seccodes.
 */
package com.solnerix.kmmcore.messageentities.inmessages.investor

import com.solnerix.kmmcore.messageentities.quikmessages.QUIKMessageIn
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class InvestInstrumentsAnswer(
    @SerialName("classcode")
    var classCode: String = "",
    @SerialName("seccodes")
    var secCodes: ArrayList<InvestInstrument> = ArrayList()
) : QUIKMessageIn() {

    /**
     * Fixed type identifier shared by every instance of this message.
     */
    override val msgID: Int = 21060
}
