/*
 * Binds the base list diff callbacks to the chart type content and item types.
 */
package com.solnerix.quikandroidx.ui.main.dialogs.chartType

import com.solnerix.qui.base.dialogs.listDialogs.BaseListBottomSheetDiffUtils

class ChartTypeBottomSheetDiffUtils : BaseListBottomSheetDiffUtils<ChartTypeBottomSheetContent, ChartTypeBottomSheetItem>()
