/*
 * Quote row item that carries QuotesContent and tells the adapter it is view type 0.
 */
package com.solnerix.quikandroidx.ui.main.market.instrument

data class QuotesItem(override val content: QuotesContent): CommonQuotesItem() {
    override val viewType: Int = 0
}
