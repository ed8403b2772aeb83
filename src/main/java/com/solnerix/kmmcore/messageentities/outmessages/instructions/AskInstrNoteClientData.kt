package com.solnerix.kmmcore.messageentities.outmessages.instructions

import com.solnerix.kmmcore.messageentities.quikmessages.QUIKMessageOut
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/************************************************************************************************************
 * Запрос клиентского и фондового счета. 11094
 * @param clientCode Код клиента, по умолчанию пустая строка
 * @param classCode Код класса, по умолчанию пустая строка
 ********************************************************************************************************/
@Serializable
data class AskInstrNoteClientData(
    @SerialName("client_code")var clientCode: String = "",
    @SerialName("class_code")var classCode: String = ""
):QUIKMessageOut() {
    /**
     * Key "msgid" carries 11094. Like the empty-string defaults above, this initialized value is
     * left out by kotlinx.serialization when default values are not encoded.
     */
    @SerialName("msgid")
    override val msgID: Int = 11094
}
