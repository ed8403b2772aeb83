/*
 * Serializable report record; every property has a default, so decoding accepts input that lacks
 * any key.
 */
package com.solnerix.kmmcore.messageentities.inmessages.reports

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Report (
    @SerialName("report_id")
     var reportId : String = "",
     var description : String = "",
    @SerialName("trans_info")
     var transInfo: Long = 0,
     var fields : List<ReportTransFields> = listOf()
) {
    /**
     * Builds a report from just an id, with the other properties left empty or zero.
     */
    constructor(reportId: String) : this(reportId, "", 0, listOf())
}
