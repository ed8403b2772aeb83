/*
 * Outgoing QUIK message carrying only its message ID, which defaults to 13003 and is serialized
 * under the key msgid.
 */
package com.solnerix.kmmcore.messageentities.outmessages.auth

import com.solnerix.kmmcore.messageentities.quikmessages.QUIKMessageOut
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Ask2FA(
    @SerialName("msgid")
    override val msgID: Int = 13003
): QUIKMessageOut()
