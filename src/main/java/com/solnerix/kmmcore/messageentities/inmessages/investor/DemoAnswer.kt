package com.solnerix.kmmcore.messageentities.inmessages.investor

import com.solnerix.kmmcore.messageentities.quikmessages.QUIKMessageIn
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Информация об учетной записи для входа в демо-сервис.
 *
 * Входное сообщение.
 */

@Serializable
data class DemoAnswer (
        /**
         * Логин для входа в демо-сервис
         */
        @SerialName("demo_login")
        var demoLogin: String = "",

        /**
         * Пароль для входа в демо-сервис
         */
        @SerialName("demo_password")
        var demoP: String = "",
): QUIKMessageIn() {
        /**
         * Serialized under the key msgid; the default 13012 applies whenever the input omits that
         * key, so decoded instances always have an id.
         */
        @SerialName("msgid")
        override val msgID: Int = 13012
}
