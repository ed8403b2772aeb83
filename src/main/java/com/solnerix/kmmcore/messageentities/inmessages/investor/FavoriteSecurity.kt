/*
 * Holds a security's class code and security code, serialized under the names classcode and
 * seccode.
 */
package com.solnerix.kmmcore.messageentities.inmessages.investor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Neither field has a default, so decoding needs both keys present.
 */
@Serializable
data class FavoriteSecurity(
    @SerialName("classcode")
    var classCode: String,
    @SerialName("seccode")
    var secCode: String,
)
