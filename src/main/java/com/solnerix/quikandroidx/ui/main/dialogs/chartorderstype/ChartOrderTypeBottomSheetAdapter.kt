/*
 * Supplies the view holders for the chart order type list, building each row by inflating its item
 * layout, with diffing done by ChartOrderTypeBottomSheetDiffUtils.
 */
package com.solnerix.quikandroidx.ui.main.dialogs.chartorderstype

import android.view.LayoutInflater
import android.view.ViewGroup
import com.solnerix.qui.base.dialogs.listDialogs.BaseListBottomSheetAdapter
import com.solnerix.quikandroidx.databinding.AdapterChartOrderTypeItemBinding

class ChartOrderTypeBottomSheetAdapter :
    BaseListBottomSheetAdapter<ChartOrderTypeBottomSheetContent, ChartOrderTypeBottomSheetItem, ChartOrderTypeBottomSheetViewHolder>(
        ChartOrderTypeBottomSheetDiffUtils()
    ) {

    /**
     * Only view type 0 is registered, so every row is built by the factory below.
     */
    override val viewHoldersMap =
        hashMapOf<Int, (parent: ViewGroup) -> ChartOrderTypeBottomSheetViewHolder>(
            0 to ::createChartOrderTypeBottomSheetViewHolder
        )

    fun createChartOrderTypeBottomSheetViewHolder(parent: ViewGroup): ChartOrderTypeBottomSheetViewHolder {
        // attachToRoot is false because the RecyclerView attaches the row view itself.
        val binding = AdapterChartOrderTypeItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ChartOrderTypeBottomSheetViewHolder(binding)
    }
}
