/*
 * Incoming QUIK message that carries a date-time string and a text, both empty unless given.
 */
package com.solnerix.kmmcore.messageentities.inmessages.investor

import com.solnerix.kmmcore.messageentities.quikmessages.QUIKMessageIn
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class QMonitorMessage(
    var datetime:String = "", //Дата и время сообщения
    var text:String = "" //Текст сообщения
):QUIKMessageIn(){
    /**
     * Fixed message code 20015, read and written under the key "msgid".
     */
    @SerialName("msgid")
    override val msgID: Int = 20015
}
