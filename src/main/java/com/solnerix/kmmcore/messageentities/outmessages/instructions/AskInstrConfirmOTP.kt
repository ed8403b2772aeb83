package com.solnerix.kmmcore.messageentities.outmessages.instructions

import com.solnerix.kmmcore.messageentities.quikmessages.QUIKMessageOut
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/************************************************************************************************************
 * Подтверждение инструкции одноразовым паролем. 11099
 * @param password Одноразовый пароль подтверждения инструкции
 * @param brokerRef Номер заявки
 * @param instrNumber Номер поручения
 * @param classCode Код класса
 ********************************************************************************************************/
@Serializable
data class AskInstrConfirmOTP(
    var password: String,
    @SerialName("broker_ref")var brokerRef: String,
    @SerialName("instr_number")var instrNumber: Long,
    @SerialName("class_code")var classCode: String
):QUIKMessageOut() {
    /**
     * Fixed per class and declared outside the constructor, so neither callers nor copy() can
     * change it; serialized under the key "msgid" as 11099, the code in the class comment.
     */
    @SerialName("msgid")
    override val msgID: Int = 11099
}
