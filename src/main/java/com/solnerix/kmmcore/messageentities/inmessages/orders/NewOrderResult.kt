/*
 * Incoming QUIK message with a new-order result code and request number, tagged with the fixed
 * message id 22000.
 */
package com.solnerix.kmmcore.messageentities.inmessages.orders

import com.solnerix.kmmcore.messageentities.quikmessages.QUIKMessageIn
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class NewOrderResult(
    var resultCode: Int = 0,
    var request: Int = 0
) : QUIKMessageIn() {
    /**
     * Serialized under the key "msgid", not the property name.
     */
    @SerialName("msgid")
    override val msgID = 22000
}
