/*
 * Row callback that reports a check-state change together with the row's position.
 */
package com.solnerix.quikandroidx.ui.main.dialogs.chartorderstype

import com.solnerix.qui.base.recycler.QBaseItemListener

interface ChartOrderTypeItemListener : QBaseItemListener<ChartOrderTypeBottomSheetContent> {
    fun onItemChecked(isChecked: Boolean, position: Int)
}
