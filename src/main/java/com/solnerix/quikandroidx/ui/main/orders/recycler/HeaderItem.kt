/*
 * An orders list item that carries header content and reports view type 3.
 */
package com.solnerix.quikandroidx.ui.main.orders.recycler

data class HeaderItem (
    override val content : HeaderContent
) : CommonOrderItem() {
    override val viewType: Int = 3
}
