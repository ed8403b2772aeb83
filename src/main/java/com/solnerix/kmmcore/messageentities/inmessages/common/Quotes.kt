/*
 * Incoming message carrying Quote values keyed by string, defaulting to an empty map when none are
 * given.
 */
package com.solnerix.kmmcore.messageentities.inmessages.common

import com.solnerix.kmmcore.messageentities.quikmessages.QUIKMessageIn
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Quotes(

    @SerialName("quotes")
    var quotes: Map<String, Quote> = emptyMap()

): QUIKMessageIn() {

    /**
     * Overrides the base message ID with the constant 21014 under the serial name msgid.
     */
    @SerialName("msgid")
    override val msgID: Int = 21014
}
