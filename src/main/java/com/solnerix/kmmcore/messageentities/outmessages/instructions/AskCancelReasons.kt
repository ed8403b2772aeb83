/*
 * Defines a serializable outgoing message whose only field is its message ID, which defaults to a
 * fixed value.
 */
package com.solnerix.kmmcore.messageentities.outmessages.instructions

import com.solnerix.kmmcore.messageentities.quikmessages.QUIKMessageOut
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AskCancelReasons(
    @SerialName("msgid") override val msgID: Int = 11097
) : QUIKMessageOut()
