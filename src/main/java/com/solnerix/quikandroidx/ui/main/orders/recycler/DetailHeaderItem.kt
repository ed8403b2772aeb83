/*
 * Header row for the detail list, always of type HEADER_VT; the String constructor wraps the title
 * in its content.
 */
package com.solnerix.quikandroidx.ui.main.orders.recycler

data class DetailHeaderItem(override val content: DetailHeaderContent) : CommonOrderDetailItem() {
    constructor (title: String): this(DetailHeaderContent(title))

    override val viewType: Int
        get() = HEADER_VT
}
