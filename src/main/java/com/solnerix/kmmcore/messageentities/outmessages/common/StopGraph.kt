/*
 * Outbound QUIK message carrying two strings and an integer.
 */
package com.solnerix.kmmcore.messageentities.outmessages.common

import com.solnerix.kmmcore.messageentities.quikmessages.QUIKMessageOut
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class StopGraph(
    var c: String = "",
    var s: String = "",
    var p: Int = 0
) : QUIKMessageOut() {
    /**
     * As a body property, msgID is fixed at 11116, cannot be set through the constructor, and is
     * ignored by data class equals and copy().
     */
    @SerialName("msgid")
    override val msgID: Int = 11116
}
