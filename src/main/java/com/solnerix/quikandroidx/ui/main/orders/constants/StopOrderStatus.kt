/*
 * Holds string keys for stop-order states and buy or sell direction, each equal to its constant's
 * name.
 */
package com.solnerix.quikandroidx.ui.main.orders.constants

object StopOrderStatus {
    const val STOP_ORDER_EXECUTED = "STOP_ORDER_EXECUTED"
    const val STOP_ORDER_ACTIVE = "STOP_ORDER_ACTIVE"
    const val STOP_ORDER_CANCELED = "STOP_ORDER_CANCELED"
    const val STOP_ORDER_BUY = "STOP_ORDER_BUY"
    const val STOP_ORDER_SELL = "STOP_ORDER_SELL"
}
