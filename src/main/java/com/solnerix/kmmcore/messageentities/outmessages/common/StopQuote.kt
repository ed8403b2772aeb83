/*
 * Defines a serializable outgoing message that carries two strings and has a fixed message ID.
 */
package com.solnerix.kmmcore.messageentities.outmessages.common

import com.solnerix.kmmcore.messageentities.quikmessages.QUIKMessageOut
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class StopQuote(
    var c: String,
    var s: String
) : QUIKMessageOut() {
    @SerialName("msgid")
    override val msgID: Int = 11114

    /**
     * The no-argument form sets both strings to empty.
     */
    constructor() : this("", "")
}
