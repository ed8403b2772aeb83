/*
 * Outgoing QUIK message with message id 11070 carrying only a class code, which defaults to an
 * empty string when omitted.
 */
package com.solnerix.kmmcore.messageentities.outmessages.reports

import com.solnerix.kmmcore.messageentities.quikmessages.QUIKMessageOut
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AskRequestReports(
    @SerialName("classcode")
    var classCode: String = "",
) : QUIKMessageOut() {
    @SerialName("msgid")
    override val msgID: Int = 11070
}
