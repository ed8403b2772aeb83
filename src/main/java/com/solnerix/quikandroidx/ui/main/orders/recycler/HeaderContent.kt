/*
 * Content of a header row in the orders list, which is only a title.
 */
package com.solnerix.quikandroidx.ui.main.orders.recycler

data class HeaderContent (
    val title: String
) : CommonOrderContent()
