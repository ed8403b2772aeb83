/*
 * Wraps stop-order content as a list row tagged with view type 1.
 */
package com.solnerix.quikandroidx.ui.main.orders.recycler

data class StopOrderItem(override val content: StopOrderContent) : CommonOrderItem() {
    override val viewType: Int = 1

}
