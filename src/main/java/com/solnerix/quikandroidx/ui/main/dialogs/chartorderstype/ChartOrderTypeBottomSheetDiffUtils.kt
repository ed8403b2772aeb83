/*
 * Diff rules for chart order type rows, taken wholly from the base list class.
 */
package com.solnerix.quikandroidx.ui.main.dialogs.chartorderstype

import com.solnerix.qui.base.dialogs.listDialogs.BaseListBottomSheetDiffUtils

class ChartOrderTypeBottomSheetDiffUtils :
    BaseListBottomSheetDiffUtils<ChartOrderTypeBottomSheetContent, ChartOrderTypeBottomSheetItem>()
