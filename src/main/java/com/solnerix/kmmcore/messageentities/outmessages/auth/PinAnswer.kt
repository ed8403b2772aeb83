/*
 * Outgoing PIN-login message whose pin, auth_type and pin2 fields are mapped by
 * kotlinx.serialization; pin and pin2 are nullable and default to null, and authType defaults to
 * 0.
 */
package com.solnerix.kmmcore.messageentities.outmessages.auth

import com.solnerix.kmmcore.messageentities.quikmessages.QUIKMessageOut
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Вход в приложение по pin-коду
 */
@Serializable
data class PinAnswer(
    /**
     * Pin-код
     */
    var pin: String? = null,

    /**
     * Тип аутентификации
     */
    @SerialName("auth_type")
    var authType: Int = 0,

    /**
     * Повторный ввод pin-кода
     */
    var pin2: String? = null
): QUIKMessageOut() {
    @SerialName("msgid")
    override val msgID: Int = 10001
}
