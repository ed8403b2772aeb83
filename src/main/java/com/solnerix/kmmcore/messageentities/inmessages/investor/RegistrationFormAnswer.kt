/*
 * Incoming QUIK message holding one integer result, which is 0 when the input leaves it out.
 */
package com.solnerix.kmmcore.messageentities.inmessages.investor

import com.solnerix.kmmcore.messageentities.quikmessages.QUIKMessageIn
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RegistrationFormAnswer(
    var result: Int = 0
) : QUIKMessageIn() {
    /**
     * Constant type code, mapped to the serial name msgid.
     */
    @SerialName("msgid") override val msgID = 13011
}
