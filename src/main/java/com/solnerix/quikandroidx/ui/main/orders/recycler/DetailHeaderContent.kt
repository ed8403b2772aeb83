/*
 * Content for a section header on the detail screen; it holds only the title text.
 */
package com.solnerix.quikandroidx.ui.main.orders.recycler

data class DetailHeaderContent(val title: String) : CommonOrderDetailContent()
