/*
 * Outgoing QUIK request for a report, serialized by kotlinx.serialization under the lowercase keys
 * shown, carrying client code, class code, report type, report id and ReportTFID options.
 */
package com.solnerix.kmmcore.messageentities.outmessages.reports

import com.solnerix.kmmcore.messageentities.quikmessages.QUIKMessageOut
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AskReport(
    @SerialName("clientcode")
    val clientCode: String,

    @SerialName("classcode")
    val classCode: String,

    @SerialName("report_type")
    val reportType: Int,

    @SerialName("report_id")
    val reportId: String,
    @SerialName("options")
    val options: List<ReportTFID>,
) : QUIKMessageOut() {
    /**
     * Fixed in the body, so every instance reports message id 11071 under the msgid key.
     */
    @SerialName("msgid")
    override val msgID: Int = 11071
}
