/*
 * Separator list item carrying QuotesSepContent, marked apart from quote rows by view type 1.
 */
package com.solnerix.quikandroidx.ui.main.market.instrument

data class QuotesSepItem
    (override val content: QuotesSepContent): CommonQuotesItem() {
    override val viewType: Int = 1
}
