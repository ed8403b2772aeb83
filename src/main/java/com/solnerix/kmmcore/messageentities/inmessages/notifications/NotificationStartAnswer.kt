/*
 * Maps an incoming message with id 21081 onto mutable fields that kotlinx.serialization fills from
 * JSON, using zero or empty defaults for absent keys.
 */
package com.solnerix.kmmcore.messageentities.inmessages.notifications

import com.solnerix.kmmcore.messageentities.quikmessages.QUIKMessageIn
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class NotificationStartAnswer(@SerialName("seq_number") var seqNumber: Long = 0


) : QUIKMessageIn() {
    @SerialName("msgid")
    override val msgID: Int = 21081
    /**
     * Fields without SerialName, through stopOrderNum, use their Kotlin names as JSON keys, e.g.
     * "orderNum".
     */
    var condition = 0
    var value = 0.0
    var type = 0
    var status = 0
    var uid = 0
    var orderNum: Long = 0
    var stopOrderNum: Long = 0

    @SerialName("reg_date")
    var regDate = 0

    @SerialName("reg_time")
    var regTime = 0

    @SerialName("life_time")
    var lifeTime = 0

    @SerialName("cancel_time")
    var cancelTime = 0

    @SerialName("complete_date")
    var completeDate = 0

    @SerialName("complete_time")
    var completeTime = 0

    @SerialName("class_code")
    var classCode = ""

    @SerialName("dbname")
    var dbName = ""

    @SerialName("seccode")
    var secCode = ""

    @SerialName("buysell")
    var buySell = 0
}
