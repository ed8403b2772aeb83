/*
 * Outgoing QUIK message with no payload; its ID defaults to 11090 but, as a constructor parameter,
 * callers may override it.
 */
package com.solnerix.kmmcore.messageentities.outmessages.instructions

import com.solnerix.kmmcore.messageentities.quikmessages.QUIKMessageOut
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AskInitInstrPlugin(
    @SerialName("msgid") override val msgID: Int = 11090
) : QUIKMessageOut()
