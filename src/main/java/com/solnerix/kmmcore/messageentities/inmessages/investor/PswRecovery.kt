package com.solnerix.kmmcore.messageentities.inmessages.investor

import com.solnerix.kmmcore.messageentities.quikmessages.QUIKMessageIn
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so missing keys decode to 0, empty lists or an empty string. A
 * status of 0 matches none of the codes below.
 */
@Serializable
data class PswRecovery(
        var status: Int = 0,
        var fieldList:ArrayList<PswField> = arrayListOf(),
        var textList:ArrayList<TextField> = arrayListOf(),
        @SerialName("timer_count")
        var timerCount:Int = 0,
        @SerialName("repeat_timer_count")
        var repeatTimerCount:Int = 0,
        @SerialName("result_text")
        var resultText:String = ""
) : QUIKMessageIn() {
    /**
     * Fixed at 20020 for every instance built in code, and serialized under the "msgid" key.
     */
    @SerialName("msgid")
    override val msgID: Int = 20020

    companion object {
        const val PSW_LOGIN_STATUS_SUCCESS = 1// вход выполнен
        const val PSW_LOGIN_STATUS_BAD_LOGIN = 2// логин не существует
        const val PSW_LOGIN_STATUS_BAD_EMAIL = 3// email не совпадает с сохраненным
        const val PSW_LOGIN_STATUS_NOT_ALLOWED = 4// вход запрещен
        const val PSW_LOGIN_STATUS_COUNT_EXPIRED = 8// Исчерпано число попыток авторизации

        /**
         * Recovery codes share one numbering with the login codes, and 8 is already taken there,
         * so new values must avoid it.
         */
        const val PSW_STATUS_TIME_EXPIRED = 6// указанный тайм-аут между операциями по
                                                                // данному E-mail или CID не выдержан
        const val PSW_STATUS_COMPLETE = 7// восстановление данных для входа выполнено успешно
        const val PSW_STATUS_INCORRECT_CODE = 10// неправильно введен проверочный код которым было
                                                                // получено приглашение ввести новый пароль
        const val PSW_STATUS_OVER_ATTEMPT = 11// количество неудачных попыток ввода проверочного
                                                                // кода превысило установленный предел

    }
}
