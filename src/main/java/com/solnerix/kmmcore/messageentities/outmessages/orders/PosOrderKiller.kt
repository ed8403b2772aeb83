/*
 * Serializable outgoing QUIK message shaped like OrderKiller, but its number and ccode fields are
 * read-only.
 */
package com.solnerix.kmmcore.messageentities.outmessages.orders

import com.solnerix.kmmcore.messageentities.quikmessages.QUIKMessageOut
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PosOrderKiller(
    val number: String = "",
    val ccode: String = ""
) : QUIKMessageOut() {
    /**
     * Separate fixed message id 12106, serialized under the same msgid key.
     */
    @SerialName("msgid")
    override val msgID: Int = 12106
}
