/*
 * Serializable outgoing message carrying order fields such as price, lot count, firm, security and
 * buy/sell side, with JSON keys renamed to match the receiver, a fixed message id and a settable
 * limit kind.
 */
package com.solnerix.kmmcore.messageentities.outmessages.investor

import com.solnerix.kmmcore.messageentities.quikmessages.QUIKMessageOut
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AskCalcCommission (
    val price: Double,
    val lotsQnt: Int,
    val firm: String,
    val isMarket: Int,
    @SerialName("classcode")
    val classCode: String,
    @SerialName("seccode")
    val secCode: String,
    @SerialName("clientcode")
    val clientCode: String,

    @SerialName("BuySell")
    val buySell: String,
) : QUIKMessageOut() {

    /**
     * Fixed at 13005 and written under the key msgid.
     */
    @SerialName("msgid")
    override val msgID: Int = 13005

    /**
     * Declared in the body rather than the constructor, so it starts at 0 and can only be changed
     * after construction.
     */
    @SerialName("limitkind")
    var limitKind: Int = 0
}
