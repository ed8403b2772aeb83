/*
 * Wraps one chart type content as a list item for the bottom sheet adapter.
 */
package com.solnerix.quikandroidx.ui.main.dialogs.chartType

import com.solnerix.qui.base.dialogs.listDialogs.BaseListBottomSheetItem

class ChartTypeBottomSheetItem(override val content: ChartTypeBottomSheetContent) :
	BaseListBottomSheetItem<ChartTypeBottomSheetContent>(content)
