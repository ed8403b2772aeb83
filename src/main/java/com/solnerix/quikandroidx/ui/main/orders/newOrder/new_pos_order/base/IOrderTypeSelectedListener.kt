package com.solnerix.quikandroidx.ui.main.orders.newOrder.new_pos_order.base

/**
 * Callback with no arguments, notified when an order type is selected.
 */
interface IOrderTypeSelectedListener {
    fun onTypeSelected()
}
