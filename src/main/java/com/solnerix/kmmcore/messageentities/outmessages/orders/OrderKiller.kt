/*
 * Serializable outgoing QUIK message that holds two mutable strings, number and ccode, both empty
 * by default.
 */
package com.solnerix.kmmcore.messageentities.outmessages.orders

import com.solnerix.kmmcore.messageentities.quikmessages.QUIKMessageOut
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class OrderKiller(
    var number: String = "",
    var ccode: String = ""
) : QUIKMessageOut() {
    /**
     * Fixed message id 12100, serialized under the key msgid.
     */
    @SerialName("msgid")
    override val msgID: Int = 12100
}
