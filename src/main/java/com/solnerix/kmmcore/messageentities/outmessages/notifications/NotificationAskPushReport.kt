package com.solnerix.kmmcore.messageentities.outmessages.notifications

import com.solnerix.kmmcore.messageentities.quikmessages.QUIKMessageOut
import kotlinx.serialization.SerialName

/**
 * Запрос статистики по событиям PUSH уведомлений
 */
@kotlinx.serialization.Serializable
data class NotificationAskPushReport
(

    /**
     * Тип события статистики push-уведомлений
     */
    var pushEventReportType: String = "",

    /**
     * Глубина запроса в днях
     */
    var dayDepth: Int = 0

) : QUIKMessageOut() {
    // The fixed code 12401 marks a push statistics request. Unlike newsID, both fields here
    // default to an empty string and zero.
    @SerialName("msgid")
    override val msgID: Int = 12401
}
