/*
 * Header row data: two display texts, plus the ccode and scode passed on click.
 */
package com.solnerix.quikandroidx.ui.main.orders.detailed.recycler.orderData

data class OrderDataHeader(
    val name :String,
    val subName :String,
    val ccode :String,
    val scode :String,
)
