/*
 * Incoming authentication message holding one text field, always tagged with message id 20004.
 */
package com.solnerix.kmmcore.messageentities.inmessages.auth

import com.solnerix.kmmcore.messageentities.quikmessages.QUIKMessageIn
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AuthMessage(
    var message: String = ""
) : QUIKMessageIn() {
    /**
     * Serialized under the key msgid rather than the property name.
     */
    @SerialName("msgid")
    override val msgID: Int = 20004
}
