/*
 * Wraps one row's content for the list; its showDivider flag comes from the base item.
 */
package com.solnerix.quikandroidx.ui.main.dialogs.chartorderstype

import com.solnerix.qui.base.dialogs.listDialogs.BaseListBottomSheetItem

class ChartOrderTypeBottomSheetItem(override val content: ChartOrderTypeBottomSheetContent) :
    BaseListBottomSheetItem<ChartOrderTypeBottomSheetContent>(content)
