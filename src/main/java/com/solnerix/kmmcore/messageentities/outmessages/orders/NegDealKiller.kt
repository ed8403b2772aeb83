/*
 * Outgoing order message carrying number and ccode, both defaulting to empty strings.
 */
package com.solnerix.kmmcore.messageentities.outmessages.orders

import com.solnerix.kmmcore.messageentities.quikmessages.QUIKMessageOut
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class NegDealKiller(
    val number: String = "",
    val ccode: String = "",
) : QUIKMessageOut() {
    /**
     * This is a body property set to 12102, so the constructor cannot set it and data-class
     * equality ignores it.
     */
    @SerialName("msgid")
    override val msgID: Int = 12102
}
