/*
 * Serializable pair of lic_acc_num and lic_acc_sub strings.
 */
package com.solnerix.kmmcore.messageentities.inmessages.instructions

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Both keys are optional on decoding and default to empty strings.
 */
@Serializable
data class LicAcc(
    @SerialName("lic_acc_num") var licAccNum: String = "",
    @SerialName("lic_acc_sub") var licAccSub: String = ""
)
