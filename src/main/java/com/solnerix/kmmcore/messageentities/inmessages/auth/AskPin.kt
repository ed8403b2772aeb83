/*
 * Serializable message carrying PIN entry parameters; every constructor property has a default, so
 * kotlinx.serialization treats missing keys as optional.
 */
package com.solnerix.kmmcore.messageentities.inmessages.auth

import com.solnerix.kmmcore.messageentities.quikmessages.QUIKMessageIn
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AskPin(
    @SerialName("auth_type")
    var authType: Int = 0,
    @SerialName("min_available_length")
    var minAvailableLength: Int = 0,
    @SerialName("max_available_length")
    var maxAvailableLength: Int = 0,
    @SerialName("is_alphanumeric")
    var isAlphanumeric: Int = 0,
    @SerialName("pin_mode")
    var pinMode: Int = 0,
    var description: String = ""
) : QUIKMessageIn() {
    /**
     * Constant identifier 20001, under the key "msgid", overriding the QUIKMessageIn member.
     */
    @SerialName("msgid")
    override val msgID: Int = 20001
}
