/*
 * Serializable security parameter pairing a text value with a numeric one, plus two name fields.
 */
package com.solnerix.kmmcore.messageentities.inmessages.common

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SecParam(
    @SerialName(value = "val")
    var value: String = "",
    @SerialName(value = "val_num")
    var valNum: Double = 0.0,

    @SerialName(value = "quikname")
    var quikName: String = "",

    @SerialName(value = "aname")
    var aName: String = ""

)
