/*
 * Wraps one order's content as a list item whose view type is fixed at 0, settable only from
 * inside.
 */
package com.solnerix.quikandroidx.ui.main.orders.recycler

data class OrderItem(override val content: OrderContent) : CommonOrderItem() {
    override var viewType = 0
        private set

}
