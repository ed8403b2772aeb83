/*
 * Holds a report-request answer decoded with kotlinx.serialization. It carries the status, time
 * bounds, full-report flag, trade count and trade list, mapping snake_case keys through
 * SerialName. As a DetailInfoItem it always reports detail number 0.
 */
package com.solnerix.kmmcore.messageentities.inmessages.reports

import com.solnerix.kmmcore.messageentities.inmessages.orders.orders.DetailInfoItem
import com.solnerix.kmmcore.messageentities.quikmessages.QUIKMessageIn
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Ответ на запрос отчёта за период времени.
 * */
@Serializable
data class AnswerBinaryReport(
    var status: Int,
    @SerialName("report_num") var reportNum: String = "",
    var ucode: String = "",
    @SerialName("start_time")
    var startTime: String = "",
    @SerialName("end_time") var endTime: String = "",
    @SerialName("is_full_report") var isFullReport: Int,
    @SerialName("trades_num") var tradesNum: Long,
    @SerialName("trades_list") var tradesList: List<ReportTrade> = listOf()
) : QUIKMessageIn(), DetailInfoItem {

    /**
     * The message type id is fixed at 21072 under the key msgid. Because it has an initializer,
     * input may omit it.
     */
    @SerialName("msgid")
    override val msgID: Int = 21072

    /** Здесь номер детальной инфо не используется */
    override val detailInfoNumber: Long
        get() = 0

}
