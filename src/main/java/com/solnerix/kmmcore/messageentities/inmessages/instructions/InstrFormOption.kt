/*
 * Serializable record for one form option: a name, a value, integer flags and a list of strings.
 */
package com.solnerix.kmmcore.messageentities.inmessages.instructions

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each field has a default, so every key is optional when decoding; the list uses the value_list
 * key.
 */
@Serializable
data class InstrFormOption(
    var name: String = "",
    var value: String = "",
    var flags: Int = 0,
    @SerialName("value_list")
    var valueList: ArrayList<String> = arrayListOf()
)
