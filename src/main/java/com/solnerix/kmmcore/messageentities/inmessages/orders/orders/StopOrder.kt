/*
 * StopOrder is a serializable stop-order message that extends BaseOrder and carries a fixed msgID
 * of 21002. Five fields sit in the constructor and identify the order; the body holds the
 * serialized condition, price, fill and flag fields. equals, hashCode and toString use only those
 * five constructor fields. compareTo instead checks every field, including the shared ones through
 * BaseOrder, so it can report two orders as different even when equals calls them the same.
 */
package com.solnerix.kmmcore.messageentities.inmessages.orders.orders

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class StopOrder(
    @SerialName("co_ccode") var coCCode: String = "",
    @SerialName("co_scode") var coSCode: String = "",

    override var number: Long = 0,
    override var ccode: String = "",
    override var scode: String = "",
) : BaseOrder() {

    /**
     * This is a constant per type rather than a constructor parameter, and it is written under the
     * key "msgid".
     */
    @SerialName("msgid")
    override val msgID: Int = 21002

    @SerialName("condprice")
    var condPrice: Long = 0

    @SerialName("condition_price2")
    var conditionPrice2: Long = 0
    var expiry: Int = 0
    var balance: Long = 0

    @SerialName("stop_orderwithdrawtime")
    var stopOrderWithDrawTime: Int = 0

    @SerialName("stop_orderwithdrawdate")
    var stopOrderWithDrawDate: Int = 0

    @SerialName("all_trade_num")
    var allTradeNum: Long = 0

    @SerialName("filled_qty")
    var filledQty: Long = 0

    @SerialName("is_offset_percent")
    var isOffsetPercent: Int = 0
    var offset: Long = 0

    @SerialName("co_order_price")
    var coOrderPrice: Long = 0
    var condition: Long = 0

    @SerialName("istop_order_type")
    var stopOrderType: Int = 0

    @SerialName("stopnumber")
    var stopNumber: Long = 0
    var result: Long = 0
    var condition2: Int = 0

    @SerialName("co_order_num")
    var coOrderNum: Long = 0

    @SerialName("is_spread_percent")
    var isSpreadPercent: Int = 0
    var spread: Long = 0
    var flags: Int = 0

    var stopFlags: Int = 0

    /**
     * Returns a Boolean rather than an ordering. It checks BaseOrder's fields through super first,
     * then each field declared here, and returns false at the first mismatch.
     */
    override fun compareTo(other: Any?): Boolean {
        if (other !is StopOrder) return false
        if (!super.compareTo(other)) return false

        if (coCCode != other.coCCode) return false
        if (coSCode != other.coSCode) return false
        if (condPrice != other.condPrice) return false
        if (conditionPrice2 != other.conditionPrice2) return false
        if (expiry != other.expiry) return false
        if (balance != other.balance) return false
        if (stopOrderWithDrawTime != other.stopOrderWithDrawTime) return false
        if (stopOrderWithDrawDate != other.stopOrderWithDrawDate) return false
        if (allTradeNum != other.allTradeNum) return false
        if (filledQty != other.filledQty) return false
        if (isOffsetPercent != other.isOffsetPercent) return false
        if (offset != other.offset) return false
        if (coOrderPrice != other.coOrderPrice) return false
        if (condition != other.condition) return false
        if (stopOrderType != other.stopOrderType) return false
        if (stopNumber != other.stopNumber) return false
        if (result != other.result) return false
        if (condition2 != other.condition2) return false
        if (coOrderNum != other.coOrderNum) return false
        if (isSpreadPercent != other.isSpreadPercent) return false
        if (spread != other.spread) return false
        if (flags != other.flags) return false
        if (stopFlags != other.stopFlags) return false
        return true
    }

    /**
     * Prints only the five identity fields, so two orders that print alike may still differ in
     * condPrice, filledQty and the other body fields.
     */
    override fun toString(): String {
        return "StopOrder(coCCode=$coCCode, coSCode=$coSCode, number=$number, ccode=$ccode, scode=$scode)"
    }

    /**
     * Equality here looks only at coCCode, coSCode, number, ccode and scode, so orders that differ
     * only in body fields are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StopOrder) return false

        if (coCCode != other.coCCode) return false
        if (coSCode != other.coSCode) return false
        if (number != other.number) return false
        if (ccode != other.ccode) return false
        if (scode != other.scode) return false

        return true
    }

    /**
     * Hashes the same five fields as equals, which keeps equal orders on equal hashes.
     */
    override fun hashCode(): Int {
        // This is a local variable, separate from the result property.
        var result = coCCode.hashCode()
        result = 31 * result + coSCode.hashCode()
        result = 31 * result + number.hashCode()
        result = 31 * result + ccode.hashCode()
        result = 31 * result + scode.hashCode()
        return result
    }
}
