/*
 * Serializable outgoing message whose only field is its id, serialized under msgid.
 */
package com.solnerix.kmmcore.messageentities.outmessages.instructions

import com.solnerix.kmmcore.messageentities.quikmessages.QUIKMessageOut
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AskInstructions(
    @SerialName("msgid") override val msgID: Int = 11091
) : QUIKMessageOut()
