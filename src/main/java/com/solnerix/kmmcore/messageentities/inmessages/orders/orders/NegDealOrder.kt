/*
 * Holds a serializable order message with fixed ID 21025 plus balance, sell, type, code and accr
 * fields, compared field by field after the BaseOrder check.
 */
package com.solnerix.kmmcore.messageentities.inmessages.orders.orders

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class NegDealOrder(
    override var number: Long = 0L,
    override var ccode: String = "",
) : BaseOrder() {
    /**
     * Serialized under the key msgid, and every instance reports 21025.
     */
    @SerialName("msgid")
    override val msgID : Int = 21025
    override var scode: String = ""
    var balance: Long = 0L
    var sell: Int = 0
    var type: Long = 0L
    var underwritercode: String = ""
    var settlecode: String = ""
    var accr: Double = 0.0

    /**
     * Same reference returns true; otherwise the base check runs first, then each listed field,
     * returning false at the first mismatch.
     */
    override fun compareTo(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NegDealOrder) return false
        if (!super.compareTo(other)) return false
        if (this.balance != other.balance) return false
        if (this.sell != other.sell) return false
        if (this.type != other.type) return false
        if (this.underwritercode != other.underwritercode) return false
        if (this.settlecode != other.settlecode) return false
        return true
    }
}
