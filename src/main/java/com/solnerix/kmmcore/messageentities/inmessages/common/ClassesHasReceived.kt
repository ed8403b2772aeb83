/*
 * Incoming message with no payload beyond its identifier, which defaults to 26000 when input omits
 * it.
 */
package com.solnerix.kmmcore.messageentities.inmessages.common

import com.solnerix.kmmcore.messageentities.quikmessages.QUIKMessageIn
import kotlinx.serialization.Serializable

@Serializable
data class ClassesHasReceived(
    override val msgID: Int = 26000
) : QUIKMessageIn()
