/*
 * Models a serializable trade message, tagged with message id 21003, on top of BaseOrder, and
 * compares two trades field by field.
 */
package com.solnerix.kmmcore.messageentities.inmessages.orders.orders

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Trade(
    override var number: Long = 0L,
    override var ccode: String = "",
    var sell: Int = 0
): BaseOrder() {

    @SerialName("msgid")
    override val msgID = 21003

    override var scode: String = ""

    @SerialName("n_order")
    var nOrder: Long = 0L

    var code: String = ""

    @SerialName("settle_currency")
    var settleCurrency: String = ""

    @SerialName("price_currency")
    var priceCurrency: String = ""

    var accr: Double = 0.0

    /**
     * True for the same instance, or for a Trade that passes BaseOrder's check and matches sell,
     * nOrder, code and both currencies; accr is not compared.
     */
    override fun compareTo(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Trade) return false
        // Base fields are checked before this class's own.
        if (!super.compareTo(other)) return false

        if (sell != other.sell) return false
        if (nOrder != other.nOrder) return false
        if (code != other.code) return false
        if (settleCurrency != other.settleCurrency) return false
        if (priceCurrency != other.priceCurrency) return false

        return true
    }
}
