/*
 * Content for a detail row that shows a title with a subtitle.
 */
package com.solnerix.quikandroidx.ui.main.orders.recycler

data class DetailNameContent(val title: String, val subtitle: String) : CommonOrderDetailContent()
