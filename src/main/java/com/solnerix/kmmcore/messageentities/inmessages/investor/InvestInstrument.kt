/*
 * Mutable serializable record whose properties all have defaults, so missing keys decode to 0, -1
 * for color, or an empty string.
 */
package com.solnerix.kmmcore.messageentities.inmessages.investor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * SerialName maps four properties to lowercase keys such as classcode.
 */
@Serializable
class InvestInstrument(
    var num: Int = 0,
    var color: Int = -0x1,
    var image: String = "",
    var analitika: Int = 0,
    @SerialName("classcode") var classCode: String = "",
    @SerialName("seccode") var secCode: String = "",
    @SerialName("extdesc") var extDesc: String = "",
    @SerialName("fulldesc") var fullDesc: String = ""
)
