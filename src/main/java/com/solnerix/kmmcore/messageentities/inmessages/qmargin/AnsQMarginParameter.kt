/*
 * Deserializable incoming QUIK message carrying a margin parameter result, with client code, firm
 * id, ccode and scode, closed times, minimum order quantity and an integer result.
 */
package com.solnerix.kmmcore.messageentities.inmessages.qmargin

import com.solnerix.kmmcore.messageentities.inmessages.investor.ClosedTime
import com.solnerix.kmmcore.messageentities.quikmessages.QUIKMessageIn
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so missing input keys decode as empty strings, an empty list or
 * zero.
 */
@Serializable
data class AnsQMarginParameter(
    var clientCode: String = "",
    var firmid: String = "",
    var ccode: String = "",
    var scode: String = "",
    var param: String = "",
    @SerialName("closed_time")
    var closedTime: ArrayList<ClosedTime> = arrayListOf(),
    @SerialName("MinOrderQuantity")
    var minOrderQuantity: Long = 0,
    var intResult: Int = 0
) : QUIKMessageIn() {
    /**
     * The fixed id 29002 identifies this message type.
     */
    override val msgID: Int = 29002
}
