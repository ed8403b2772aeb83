/*
 * Row data for one chart setting: its display label and whether it is enabled.
 */
package com.solnerix.quikandroidx.ui.main.dialogs.chartorderstype

import com.solnerix.qui.base.dialogs.listDialogs.BaseListBottomSheetContent

data class ChartOrderTypeBottomSheetContent(
    val name: String,
    val isSelected: Boolean
) : BaseListBottomSheetContent()
