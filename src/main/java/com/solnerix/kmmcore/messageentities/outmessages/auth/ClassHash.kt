package com.solnerix.kmmcore.messageentities.outmessages.auth

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * ccode&secs_hash&pars_hash
 */
@Serializable
data class ClassHash (
    var ccode: String,
    @SerialName("secs_hash")
    var secsHash: Long,
    @SerialName("pars_hash")
    var parsHash: Long
)
