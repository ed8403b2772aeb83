/*
 * Serializable outgoing request carrying an imei and a userAgent string, built on QUIKMessageOut
 * with a fixed message identifier.
 */
package com.solnerix.kmmcore.messageentities.outmessages.investor

import com.solnerix.kmmcore.messageentities.quikmessages.QUIKMessageOut
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DemoReq(
    val imei: String,
    val userAgent: String,
) : QUIKMessageOut() {
    /**
     * Constant identifier, serialized under key msgid rather than the property name.
     */
    @SerialName("msgid")
    override val msgID: Int = 13002
}
