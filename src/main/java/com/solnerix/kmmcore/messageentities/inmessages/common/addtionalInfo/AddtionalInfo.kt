/*
 * Incoming message holding per-security additional info entries; the list defaults to empty when
 * absent from the input.
 */
package com.solnerix.kmmcore.messageentities.inmessages.common.addtionalInfo

import com.solnerix.kmmcore.messageentities.quikmessages.QUIKMessageIn
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AddtionalInfo(
    val secAdditionalInfoList: List<SecAddtionalInfo> = emptyList()
) : QUIKMessageIn(
) {
    /**
     * Fixed type id, under the key msgid.
     */
    @SerialName(value = "msgid")
    override val msgID: Int = 27001
}
