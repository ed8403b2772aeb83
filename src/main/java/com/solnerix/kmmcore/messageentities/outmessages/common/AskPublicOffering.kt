/*
 * Serializable outgoing QUIK message naming a security by class code and security code, each empty
 * by default.
 */
package com.solnerix.kmmcore.messageentities.outmessages.common

import com.solnerix.kmmcore.messageentities.quikmessages.QUIKMessageOut
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AskPublicOffering(

    var classCode : String = "",
    var secCode : String = "",

): QUIKMessageOut() {

    /**
     * Fixed message id 11100, named msgid in the serialized form.
     */
    @SerialName("msgid")
    override val msgID : Int = 11100
}
