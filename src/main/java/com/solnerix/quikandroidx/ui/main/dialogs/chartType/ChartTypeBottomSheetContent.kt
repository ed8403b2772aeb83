/*
 * Holds one chart type row: caption, icon drawable id and whether it is selected.
 */
package com.solnerix.quikandroidx.ui.main.dialogs.chartType

import com.solnerix.qui.base.dialogs.listDialogs.BaseListBottomSheetContent

data class ChartTypeBottomSheetContent(
	val name: String,
	val iconId: Int,
	val isSelected: Boolean
): BaseListBottomSheetContent()
