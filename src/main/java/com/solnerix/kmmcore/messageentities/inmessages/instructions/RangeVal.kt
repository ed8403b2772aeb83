/*
 * Pairs min and max bounds with an instrument ID and security code for kotlinx.serialization;
 * absent keys take zero or empty defaults.
 */
package com.solnerix.kmmcore.messageentities.inmessages.instructions

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RangeVal(

    @SerialName("inst_id")
    var instID: Long = 0,

    @SerialName("security_code")
    var securityCode: String = "",

    var min: Double = 0.0,

    var max: Double = 0.0
)
