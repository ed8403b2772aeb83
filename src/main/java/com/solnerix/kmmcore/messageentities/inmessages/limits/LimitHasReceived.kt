/*
 * Incoming QUIK message carrying one integer type field that defaults to 0. Its message id is
 * fixed at 21063.
 */
package com.solnerix.kmmcore.messageentities.inmessages.limits

import com.solnerix.kmmcore.messageentities.quikmessages.QUIKMessageIn
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LimitHasReceived(
    var type: Int = 0
) : QUIKMessageIn() {
    @SerialName("msgid")
    override val msgID: Int = 21063
}
