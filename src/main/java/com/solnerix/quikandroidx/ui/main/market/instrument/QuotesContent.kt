/*
 * Mutable data for one order book row, with price, scales, security type and user order marks.
 */
package com.solnerix.quikandroidx.ui.main.market.instrument

import com.solnerix.quikandroidx.ui.main.market.instrument.entities.QuoteInfo

data class QuotesContent(
    var quoteInfo: QuoteInfo?,
    var price: String?,
    var b:Long = 0L,
    var s:Long = 0L,
    var by:Long = 0L,
    var sy: Long = 0L,
    var priceRaw: Long = 0L,
    var qtyScale: Int = 2,
    var secType: Int = -1,
    var scaleForYield: Int = 2,
    var isUserOrder: Boolean = false,
    var userQty: String = ""
): CommonQuotesContent() {
    /**
     * Only the raw price is printed, so rows with equal priceRaw print identically.
     */
    override fun toString(): String {
        return "$priceRaw"
    }
}
