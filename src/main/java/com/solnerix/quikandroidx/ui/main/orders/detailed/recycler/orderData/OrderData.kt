/*
 * One detail row: left and right texts, plus an optional color for the right text.
 */
package com.solnerix.quikandroidx.ui.main.orders.detailed.recycler.orderData

data class OrderData(
    val leftValue :String,
    val rightValue :String,
    val rightTextColor :Int? = null
)
