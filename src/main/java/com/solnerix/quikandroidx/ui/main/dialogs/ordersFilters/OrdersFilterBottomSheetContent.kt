/*
 * Holds one filter row's label and its mutable checked state for the filter sheet.
 */
package com.solnerix.quikandroidx.ui.main.dialogs.ordersFilters

import com.solnerix.qui.base.dialogs.listDialogs.BaseListBottomSheetContent

data class OrdersFilterBottomSheetContent(
    val name: String,
    var isChecked: Boolean
) : BaseListBottomSheetContent()
