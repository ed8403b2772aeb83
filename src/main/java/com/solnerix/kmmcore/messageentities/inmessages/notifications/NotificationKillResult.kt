package com.solnerix.kmmcore.messageentities.inmessages.notifications

import com.solnerix.kmmcore.messageentities.quikmessages.QUIKMessageIn
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Кросс-платформенное решение. Отвечает за данные по отмене подписки на уведомления о конкретном событии, по которому ранее
 * была сделана подписка.
 * @property resultCode код результата.
 * @property request признак успешной отписки.
 */
@Serializable
data class NotificationKillResult(
    var resultCode: Int = 0,
    var request: Int = 0
) : QUIKMessageIn() {
    /**
     * Serialized as "msgid". When the key is absent from input, the field keeps 21085.
     */
    @SerialName("msgid")
    override val msgID: Int = MESSAGE_ID

    companion object {
        /**
         * A compile-time constant, readable without an instance, so it can be matched against an
         * incoming msgid.
         */
        const val MESSAGE_ID = 21085
    }
}
