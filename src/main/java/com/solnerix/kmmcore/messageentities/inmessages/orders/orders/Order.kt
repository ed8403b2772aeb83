/*
 * Serializable order message whose compareTo reports equality rather than ordering: it checks
 * identity, then type, then the BaseOrder fields, then this class's balance, sell, type and
 * currency fields; accr is not compared.
 */
package com.solnerix.kmmcore.messageentities.inmessages.orders.orders

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Order(
    override var number: Long = 0,
    override var ccode: String = "",
) : BaseOrder() {
    /**
     * Serialized as "msgid", this is fixed at 21001 for every Order.
     */
    @SerialName("msgid")
    override val msgID: Int = 21001

    override var scode: String = ""
    var balance: Long = 0

    var sell: Int = 0
    var type: Long = 0

    @SerialName("settle_currency")
    var settleCurrency: String = ""

    @SerialName("price_currency")
    var priceCurrency: String = ""
    var accr = 0.0

    override fun compareTo(other: Any?): Boolean {
        if (this === other) return true
        // Null or any non-Order argument yields false.
        if (other !is Order) return false
        if (!super.compareTo(other)) return false

        if (balance != other.balance) return false
        if (sell != other.sell) return false
        if (type != other.type) return false
        if (settleCurrency != other.settleCurrency) return false
        if (priceCurrency != other.priceCurrency) return false

        return true
    }

}
