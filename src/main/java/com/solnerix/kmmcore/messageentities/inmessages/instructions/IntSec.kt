/*
 * Serializable holder for a security's codes and attributes.
 */
package com.solnerix.kmmcore.messageentities.inmessages.instructions

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Defaults make every key optional on decoding, so absent keys become empty strings or zero.
 */
@Serializable
data class IntSec(
    @SerialName("security_code") var securityCode: String = "",
    @SerialName("firm_code") var firmCode: String = "",
    var flags: Long = 0,
    var currency: String = "",
    var tag: String = ""
)
