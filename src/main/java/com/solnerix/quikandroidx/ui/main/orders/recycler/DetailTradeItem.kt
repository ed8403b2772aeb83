/*
 * A detail list item that wraps trade content and reports view type 3.
 */
package com.solnerix.quikandroidx.ui.main.orders.recycler

data class DetailTradeItem(
    override val content: DetailTradeContent
) : CommonOrderDetailItem() {

    override val viewType: Int = 3

    /**
     * Lets callers pass the three raw fields instead of building a DetailTradeContent first.
     */
    constructor(tradeInfo: String, tradeTime: String, number: Long)    : this(DetailTradeContent(tradeInfo, tradeTime, number)  )
}
