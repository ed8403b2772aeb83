/*
 * Holds one trade row's info text, trade time and trade number for order details.
 */
package com.solnerix.quikandroidx.ui.main.orders.recycler

data class DetailTradeContent(
    val tradeInfo: String,
    val tradeTime: String,
    val number: Long
) : CommonOrderDetailContent()
