/*
 * Name and value for a detail row; paramValueColor is null when no colour is given.
 */
package com.solnerix.quikandroidx.ui.main.orders.recycler

data class DetailParamContent(
    val paramName: String,
    val paramValue: String,
    val paramValueColor: Int? = null
) : CommonOrderDetailContent()
