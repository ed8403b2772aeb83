/*
 * Serializable outgoing QUIK message that carries one ccode value.
 */
package com.solnerix.kmmcore.messageentities.outmessages.common

import com.solnerix.kmmcore.messageentities.quikmessages.QUIKMessageOut
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AddtionalInfoRequest(

    var ccode : String

): QUIKMessageOut() {

    /**
     * Fixed message id 17001, named msgid in the serialized form.
     */
    @SerialName("msgid")
    override val msgID : Int = 17001
}
