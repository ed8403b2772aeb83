/*
 * Serializable root of QUIK messages; every subclass must supply an integer msgID.
 */
package com.solnerix.kmmcore.messageentities.quikmessages

import kotlinx.serialization.Serializable

@Serializable
abstract class QUIKMessage{
    abstract val msgID: Int
}
