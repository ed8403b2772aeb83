/*
 * Serializable outgoing request asking for a buy/sell calculation for one security and client at a
 * given price, sent with the fixed message id 13004.
 */
package com.solnerix.kmmcore.messageentities.outmessages.qmargin

import com.solnerix.kmmcore.messageentities.quikmessages.QUIKMessageOut
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AskCalcBuysell(
    var firm:String,
    var classcode:String,
    var seccode:String,
    var clientcode:String,
    var price:Double,
    var isMarket:Int=0,
    var onlyOwn:Boolean,
    ): QUIKMessageOut() {
    @SerialName("msgid")
    override val msgID = 13004
    /**
     * Not a constructor parameter, so callers cannot set it, and it stays 0 here.
     */
    private var limitkind = 0
}
