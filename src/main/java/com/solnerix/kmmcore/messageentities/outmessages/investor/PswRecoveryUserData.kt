package com.solnerix.kmmcore.messageentities.outmessages.investor

import com.solnerix.kmmcore.messageentities.inmessages.investor.PswValue
import com.solnerix.kmmcore.messageentities.quikmessages.QUIKMessageOut
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Запрос с данными пользователя для восстановления пароля
 * @property userData данные пользователя
 * @property action действие
 */
@Serializable
data class PswRecoveryUserData(var userData: List<PswValue>, var action: Int) : QUIKMessageOut() {
    /**
     * Serialized as "msgid". It is always 10020 for this request, whatever the action value.
     */
    @SerialName("msgid")
    override val msgID = 10020

    /**
     * Values for the action field. The class does not check that action holds one of them.
     */
    companion object {
        const val SEND_LOGIN_ACTION_FIRST = 1
        const val SEND_LOGIN_ACTION_SECOND = 2
    }
}
