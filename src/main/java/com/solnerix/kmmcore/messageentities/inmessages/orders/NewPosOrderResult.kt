/*
 * Incoming QUIK message with the same result code and request fields as NewOrderResult, told apart
 * only by message id 22005.
 */
package com.solnerix.kmmcore.messageentities.inmessages.orders

import com.solnerix.kmmcore.messageentities.quikmessages.QUIKMessageIn
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class NewPosOrderResult(
    var resultCode: Int = 0,
    var request: Int = 0
) : QUIKMessageIn() {
    /**
     * Serialized under the key "msgid", not the property name.
     */
    @SerialName("msgid")
    override val msgID = 22005
}
