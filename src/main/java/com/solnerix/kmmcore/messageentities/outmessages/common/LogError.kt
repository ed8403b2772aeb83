/*
 * Serializable outgoing message carrying an error text; its ID, 10007 under the name msgid, is
 * fixed rather than a constructor parameter.
 */
package com.solnerix.kmmcore.messageentities.outmessages.common

import com.solnerix.kmmcore.messageentities.quikmessages.QUIKMessageOut
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LogError(
    val error: String
) : QUIKMessageOut() {
    @SerialName("msgid")
    override val msgID: Int = 10007
}
