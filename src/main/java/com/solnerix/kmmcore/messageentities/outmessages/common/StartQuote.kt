/*
 * Outbound QUIK message carrying two strings, with its id serialized under the key msgid.
 */
package com.solnerix.kmmcore.messageentities.outmessages.common

import com.solnerix.kmmcore.messageentities.quikmessages.QUIKMessageOut
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * msgID is a constructor parameter, so callers can set it and data class equality and copy()
 * include it.
 */
@Serializable
data class StartQuote(
    @SerialName("msgid")
    override val msgID: Int = 11014,
    var c: String = "",
    var s: String = ""
) : QUIKMessageOut()
