/*
 * Holds string keys for order states (executed, active, canceled) and buy or sell direction.
 */
package com.solnerix.quikandroidx.ui.main.orders.constants

object OrderStatus {
    const val ORDER_EXECUTED = "ORDER_EXECUTED"
    const val ORDER_ACTIVE = "ORDER_ACTIVE"
    const val ORDER_CANCELED = "ORDER_CANCELED"
    const val ORDER_BUY = "ORDER_BUY"
    const val ORDER_SELL = "ORDER_SELL"
}
