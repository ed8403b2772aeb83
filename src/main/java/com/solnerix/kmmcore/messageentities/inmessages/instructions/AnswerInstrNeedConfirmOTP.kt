package com.solnerix.kmmcore.messageentities.inmessages.instructions

import com.solnerix.kmmcore.messageentities.quikmessages.QUIKMessageIn
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * ANSWER_FOR_OTP_CONFIMRATION(21098). Необходимо ответить подтверждением на запрос в SMS для футура
 */
@Serializable
data class AnswerInstrNeedConfirmOTP(
    //Код для Фьючерсов при вводе любого числа отличного от нуля
    var msg: String = "",

    //Заглушка для НРД. Просто поле с номером телефона, куда был отправлен код для подтверждения
    var number: Long = 0
) : QUIKMessageIn() {
    /**
     * Serialized under the key "msgid". It defaults to 21098, the ANSWER_FOR_OTP_CONFIMRATION code
     * named in the class description.
     */
    @SerialName("msgid")
    override val msgID: Int = 21098
}
