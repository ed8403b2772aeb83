/*
 * Serializable outgoing message holding the ccode and scode strings, identified by a fixed message
 * ID.
 */
package com.solnerix.kmmcore.messageentities.outmessages.common

import com.solnerix.kmmcore.messageentities.quikmessages.QUIKMessageOut
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SecInfoRequest(
    var ccode: String,
    var scode: String
): QUIKMessageOut() {
    /**
     * Serial name is msgid; the value is fixed at 11020 for this request.
     */
    @SerialName("msgid")
    override val msgID: Int = 11020
}
