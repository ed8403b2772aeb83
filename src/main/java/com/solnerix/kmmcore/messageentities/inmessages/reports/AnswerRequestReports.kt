/*
 * Serializable incoming message listing reports for a class code; the JSON key "report" fills
 * reports, which is empty when absent.
 */
package com.solnerix.kmmcore.messageentities.inmessages.reports

import com.solnerix.kmmcore.messageentities.quikmessages.QUIKMessageIn
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AnswerRequestReports(
    @SerialName(value = "classcode") var classCode: String,
    @SerialName(value = "report") var reports: List<Report> = emptyList()
) : QUIKMessageIn() {
    /**
     * Uses the JSON key msgid; fixed at 21070.
     */
    @SerialName(value = "msgid")
    override val msgID: Int = 21070
}
