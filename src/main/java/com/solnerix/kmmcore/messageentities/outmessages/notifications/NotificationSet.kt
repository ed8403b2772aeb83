/*
 * Defines a serializable outgoing QUIK message with string fields under capitalized wire names and
 * a fixed message id.
 */
package com.solnerix.kmmcore.messageentities.outmessages.notifications

import com.solnerix.kmmcore.messageentities.quikmessages.QUIKMessageOut
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so an empty instance can be built and then filled in; type has no
 * SerialName and keeps its property name.
 */
@Serializable
data class NotificationSet(
    var type: Int = 0,
    @SerialName("ClOrderNum")
    var clOrderNum: String = "",
    @SerialName("AllTrades")
    var allTrades: String = "",
    @SerialName("Secboard")
    var secboard: String = "",
    @SerialName("ValidDate")
    var validDate: String = "",
    @SerialName("StopOrderNum")
    var stopOrderNum: String = "",
    @SerialName("DBName")
    var dbName: String = "",
    @SerialName("Seccode")
    var secCode: String = "",
    @SerialName("Condition")
    var condition: String = "",
    @SerialName("Value")
    var value: String = ""
): QUIKMessageOut() {
    /**
     * Constant for every instance, serialized under the key msgid.
     */
    @SerialName("msgid")
    override val msgID: Int = 0x2b4c
}
