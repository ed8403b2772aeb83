/*
 * Holds string keys for trade direction, each equal to its constant's name.
 */
package com.solnerix.quikandroidx.ui.main.orders.constants

object TradeStatus {
    const val TRADE_BUY = "TRADE_BUY"
    const val TRADE_SELL = "TRADE_SELL"
}
