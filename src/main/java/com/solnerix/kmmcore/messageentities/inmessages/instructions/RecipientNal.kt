/*
 * Carries a recipient ID and two text fields, mapped from recipients_nal_* JSON keys by
 * kotlinx.serialization; absent keys fall back to 0 or empty strings.
 */
package com.solnerix.kmmcore.messageentities.inmessages.instructions

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RecipientNal(

    @SerialName("recipients_nal_id")
    var recipientsNalID: Long = 0,

    @SerialName("recipients_nal_fio")
    var recipientsNalFIO: String = "",

    @SerialName("recipients_nal_pas")
    var recipientsNalPas: String = ""
)
