/*
 * Serializable record pairing a code and firm code with a mutable list of IntSec securities.
 */
package com.solnerix.kmmcore.messageentities.inmessages.instructions

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so kotlinx.serialization fills any absent key; firm_code maps to
 * firmCode.
 */
@Serializable
data class IntClass(
    var code: String = "",
    var securities: ArrayList<IntSec> = arrayListOf(),
    @SerialName("firm_code")
    var firmCode: String = ""
)
