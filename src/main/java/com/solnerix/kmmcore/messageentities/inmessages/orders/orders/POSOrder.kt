/*
 * Holds one order message with the fixed type id 21030 as a serializable data class. Its
 * constructor takes only number and ccode, so the generated equals and hashCode look at those two
 * alone, while the other mutable fields start empty or zero and are filled by decoding or
 * assignment. compareTo is the fuller test: it reports field-by-field equality as a Boolean, not
 * an ordering.
 */
package com.solnerix.kmmcore.messageentities.inmessages.orders.orders

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class POSOrder (
    override var number: Long = 0L,
    override var ccode: String = ""
) : BaseOrder() {
    /**
     * The message type id is written under the JSON key msgid and, being a val, stays 21030 for
     * every instance.
     */
    @SerialName("msgid")
    override val msgID: Int = 21030
    override var scode: String = ""
    var dataId: String = ""
    var state : Int = 0
    var operation: Int = 0
    var withdrawDateTime: String = ""
    var brokerRef: String = ""
    var settleCode: String = ""
    /**
     * accr keeps its default key "accr". The JSON key "price_currency" fills priceCurrency, as
     * in Order.
     */
    var accr: String = ""
    @SerialName("price_currency")
    var priceCurrency: String = ""
    var origQty: Long = 0
    var origValue: Long = 0
    var qtyValue: Int = 0
    var execType: Int = 0
    var expiry: Int = 0
    var couponRate: String = ""
    var onBehalfOfUID: Int = 0
    var exchangeClassCode: String = ""
    var exchangeSecCode: String = ""
    var exchangeOrderNum: String = ""
    var exchangeOrderState: String = ""
    var exchangeOrderQtySh: String = ""
    var exchangeOrderBalanceSh: String = ""
    var revisionNum: Int = 0
    /**
     * The JSON key reoffer fills reOffer.
     */
    @SerialName("reoffer")
    var reOffer: String = ""

    /**
     * Returns true only when other is a POSOrder that passes BaseOrder.compareTo and matches on
     * each field listed below. accr is not among them, so two orders that differ only in accr
     * compare as equal.
     */
    override fun compareTo(other: Any?): Boolean {
        // The same reference short-circuits before the type and field checks.
        if (this === other) {
            return true
        }
        if (other !is POSOrder) return false
        // Base fields are checked first, and the first mismatch anywhere returns false without
        // checking the rest.
        if (!super.compareTo(other)) return false
        if (dataId != other.dataId) return false
        if (state != other.state) return false
        if (operation != other.operation) return false
        if (withdrawDateTime != other.withdrawDateTime) return false
        if (brokerRef != other.brokerRef) return false
        if (settleCode != other.settleCode) return false
        if (priceCurrency != other.priceCurrency) return false
        if (origQty != other.origQty) return false
        if (origValue != other.origValue) return false
        if (qtyValue != other.qtyValue) return false
        if (execType != other.execType) return false
        if (expiry != other.expiry) return false
        if (couponRate != other.couponRate) return false
        if (onBehalfOfUID != other.onBehalfOfUID) return false
        if (exchangeClassCode != other.exchangeClassCode) return false
        if (exchangeSecCode != other.exchangeSecCode) return false
        if (exchangeOrderNum != other.exchangeOrderNum) return false
        if (exchangeOrderState != other.exchangeOrderState) return false
        if (exchangeOrderQtySh != other.exchangeOrderQtySh) return false
        if (exchangeOrderBalanceSh != other.exchangeOrderBalanceSh) return false
        if (revisionNum != other.revisionNum) return false
        if (reOffer != other.reOffer) return false
        return true
    }
}
