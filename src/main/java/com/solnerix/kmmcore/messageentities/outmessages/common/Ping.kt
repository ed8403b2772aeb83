/*
 * Serializable outgoing message with no payload beyond its ID, 10008 by default, serialized under
 * the name msgid.
 */
package com.solnerix.kmmcore.messageentities.outmessages.common

import com.solnerix.kmmcore.messageentities.quikmessages.QUIKMessageOut
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Ping(@SerialName("msgid") override val msgID: Int = 10008) : QUIKMessageOut()
