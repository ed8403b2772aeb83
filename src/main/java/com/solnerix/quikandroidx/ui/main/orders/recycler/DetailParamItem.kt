/*
 * Parameter row for the detail list, always of type PARAM_VT; the flat constructor builds its
 * DetailParamContent and leaves the colour optional.
 */
package com.solnerix.quikandroidx.ui.main.orders.recycler

data class DetailParamItem(override val content: DetailParamContent) : CommonOrderDetailItem() {

    constructor (paramName: String, paramValue: String, paramValueColor: Int? = null)
            : this(DetailParamContent(paramName, paramValue, paramValueColor))

    override val viewType: Int = PARAM_VT
}
