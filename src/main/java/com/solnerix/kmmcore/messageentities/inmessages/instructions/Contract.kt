/*
 * Serializable record of a contract's number, data and type, stored under keys prefixed with
 * contr_.
 */
package com.solnerix.kmmcore.messageentities.inmessages.instructions

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each field has a default, so kotlinx.serialization treats every key as optional when decoding.
 */
@Serializable
data class Contract(
    @SerialName("contr_number")
    var contractNumber: String = "",
    @SerialName("contr_data")
    var contractData: Long = 0,
    @SerialName("contr_type")
    var contractType: Long = 0
)
