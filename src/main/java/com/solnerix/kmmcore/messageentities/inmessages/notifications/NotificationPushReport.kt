package com.solnerix.kmmcore.messageentities.inmessages.notifications

import com.solnerix.kmmcore.messageentities.quikmessages.QUIKMessageIn
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * * Подтверждение доставки PUSH сообщения.
 *
 *pushID Идентификатор PUSH сообщения
 *pushDate Дата и время генерации PUSH-уведомления
 *Header Заголовок уведомления
 *Text Текст Push сообщения
 *AppSpecificData Данные сообщения специфические для приложения
 *IMEI IMEI устройства с которого принято сообщение
 *Status Статус сообщения
 *FailedText Текст ошибки в случае неудачной доставки PUSH-уведомления
 *
 * */
@Serializable
data class NotificationPushReport(
    var pushID: String = "",
    var pushDate: String = "",
    @SerialName("Header")
    var header: String = "",
    @SerialName("Text")
    var text: String = "",
    @SerialName("AppSpecificData")
    var appSpecificData: String = "",
    @SerialName("IMEI")
    var imei: String = "",
    @SerialName("Status")
    var status: Int = 0,
    @SerialName("FailedText")
    var failedText: String = "",
) : QUIKMessageIn() {
    /**
     * Fixed type code 22401, serialized under "msgid".
     */
    @SerialName("msgid")
    override val msgID = 22401

    /**
     * Read-state key: prefix, pushDate and text joined with no separator, so pushDate "P1" and
     * text "Hi" give "IS_READ_P1Hi". Reports with equal date and text share a key whatever their
     * pushID.
     */
    val readKEY
        get() = "$NOTIFICATION_RED_KEY$pushDate$text"

    companion object {
        const val NOTIFICATION_RED_KEY = "IS_READ_"
    }
}
