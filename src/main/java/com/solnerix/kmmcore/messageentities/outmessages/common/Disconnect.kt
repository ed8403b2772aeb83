/*
 * Serializable outgoing message holding only its ID, 10008 by default... no: 10006 by default,
 * serialized under the name msgid.
 */
package com.solnerix.kmmcore.messageentities.outmessages.common

import com.solnerix.kmmcore.messageentities.quikmessages.QUIKMessageOut
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Disconnect(@SerialName("msgid") override val msgID: Int = 10006) : QUIKMessageOut()
