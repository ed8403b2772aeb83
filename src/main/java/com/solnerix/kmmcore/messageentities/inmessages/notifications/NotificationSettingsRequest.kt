/*
 * Outgoing request whose only field is its message id 11082, serialized under the name msgid.
 */
package com.solnerix.kmmcore.messageentities.inmessages.notifications

import com.solnerix.kmmcore.messageentities.quikmessages.QUIKMessageOut
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class NotificationSettingsRequest(
    @SerialName("msgid")
    override val msgID: Int = 11082
): QUIKMessageOut()
