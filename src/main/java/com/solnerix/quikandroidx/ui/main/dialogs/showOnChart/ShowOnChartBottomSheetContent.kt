/*
 * One row's display name plus a mutable checked flag that the view holder writes into.
 */
package com.solnerix.quikandroidx.ui.main.dialogs.showOnChart

import com.solnerix.qui.base.dialogs.listDialogs.BaseListBottomSheetContent

data class ShowOnChartBottomSheetContent(
    val name: String,
    var isSelected: Boolean
) : BaseListBottomSheetContent()
