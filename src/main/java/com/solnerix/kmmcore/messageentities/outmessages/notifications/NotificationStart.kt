/*
 * Outgoing message serialized with its msgID under "msgid", defaulting to 11081.
 */
package com.solnerix.kmmcore.messageentities.outmessages.notifications

import com.solnerix.kmmcore.messageentities.quikmessages.QUIKMessageOut
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class NotificationStart(
    @SerialName("msgid")
    override val msgID: Int = 11081
) :QUIKMessageOut(){
    /**
     * Declared in the body, so the data class's equals and copy ignore it.
     */
    @SerialName("classcode")
    var classCode: String?=null
}
