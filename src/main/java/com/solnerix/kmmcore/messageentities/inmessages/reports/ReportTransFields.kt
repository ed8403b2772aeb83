/*
 * Serializable record of a named field's description, numeric type, flag, field info and optional
 * string enum values.
 */
package com.solnerix.kmmcore.messageentities.inmessages.reports

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Input lacking enum_value decodes to an empty list, because that property has a default value.
 */
@Serializable
data class ReportTransFields(
    var name: String,
    var description: String,
    var type: Long,
    var flag: Long,
    @SerialName("field_info") var fieldInfo: Long,
    @SerialName("enum_value") var enumValue: ArrayList<String> = ArrayList()
)
