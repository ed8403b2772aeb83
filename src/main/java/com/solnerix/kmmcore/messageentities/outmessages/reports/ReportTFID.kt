/*
 * Serializable report field; the JSON key field_info fills fieldInfo, and value and flag may be
 * absent from input.
 */
package com.solnerix.kmmcore.messageentities.outmessages.reports

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ReportTFID(
    @SerialName("field_info") var fieldInfo: Int,
    var value: String = "",
    var type: Int,
    var flag: Long? = null
)
