/*
 * Serializable incoming message carrying one report's text and flags, plus a report_id that
 * defaults to empty when absent.
 */
package com.solnerix.kmmcore.messageentities.inmessages.reports

import com.solnerix.kmmcore.messageentities.quikmessages.QUIKMessageIn
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AnswerReport(
    var flags: Long,
    @SerialName("report_id") var reportId: String = "",
    var report: String
) : QUIKMessageIn() {
    /**
     * Constant ID 21071; the report list reply uses 21070.
     */
    override val msgID: Int = 21071
}
