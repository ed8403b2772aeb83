/*
 * Wraps trade content as a list row tagged with view type 2.
 */
package com.solnerix.quikandroidx.ui.main.orders.recycler

data class TradeItem(override val content: TradeContent) : CommonOrderItem() {
    override val viewType: Int = 2

}
