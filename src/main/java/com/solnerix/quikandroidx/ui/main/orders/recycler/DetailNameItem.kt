/*
 * Name row for the detail list; viewType can be changed, and because it is declared outside the
 * constructor it is left out of equals.
 */
package com.solnerix.quikandroidx.ui.main.orders.recycler

data class DetailNameItem(override val content: DetailNameContent) : CommonOrderDetailItem() {

    override var viewType = NAME_VT

    constructor(title: String, subtitle: String) : this(DetailNameContent(title, subtitle))
}
