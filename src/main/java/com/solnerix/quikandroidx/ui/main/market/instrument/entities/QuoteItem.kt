/*
 * Mutable quote row holding four Long fields, a price as text and as a raw number, and an optional
 * QuoteInfo.
 */
package com.solnerix.quikandroidx.ui.main.market.instrument.entities

class QuoteItem {
    var s: Long = 0
    var sy: Long = 0
    var b: Long = 0
    var by: Long = 0
    var price: String? = null
    var priceRaw: Long = 0
    var quoteInfo: QuoteInfo? = null

    /**
     * Only the raw price is printed, for example "12345".
     */
    override fun toString(): String {
        return priceRaw.toString()
    }
}
