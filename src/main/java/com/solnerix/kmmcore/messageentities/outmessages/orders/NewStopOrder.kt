/*
 * Defines an outgoing stop-order message as a kotlinx.serialization data class that extends
 * QUIKMessageOut and carries its own fixed message id.
 */
package com.solnerix.kmmcore.messageentities.outmessages.orders

import com.solnerix.kmmcore.messageentities.quikmessages.QUIKMessageOut
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every parameter has a default, so NewStopOrder() builds a blank order whose mutable fields can
 * then be set one by one.
 */
@Serializable
data class NewStopOrder(
    var account: String = "",
    var ccode: String = "",
    var clientCode: String = "",
    var date: Int = 0,
    var isMarket: Int = 0,
    var isMarketSpread: Int = 0,
    var offset: Double = 0.0,
    var price: Double = 0.0,
    var quantity: Long = 0,
    var scode: String = "",
    var sell: Int = 0,
    var spread: Double = 0.0,
    var stopPrice: Double = 0.0,
    var stopType: Int = 0,
    var takeProfit: Double = 0.0,
    var linkedOrder: Double = 0.0,
    var stopccode: String = "",
    var stopscode: String = "",
    var stopDir: Int = 0
) : QUIKMessageOut() {
    /**
     * The id is written under the key msgid, and because it is set in the class body, constructor
     * callers cannot change it from 12001.
     */
    @SerialName(value = "msgid")
    override val msgID: Int = 12001
}
