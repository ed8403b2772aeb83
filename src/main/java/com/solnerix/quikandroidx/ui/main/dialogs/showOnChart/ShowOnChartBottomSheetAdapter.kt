/*
 * Supplies view holders for the show-on-chart list by registering a view-type key in a map that
 * the base adapter reads, each mapped to a factory that inflates the row layout.
 */
package com.solnerix.quikandroidx.ui.main.dialogs.showOnChart

import android.view.LayoutInflater
import android.view.ViewGroup
import com.solnerix.qui.base.dialogs.listDialogs.BaseListBottomSheetAdapter
import com.solnerix.quikandroidx.databinding.AdapterShowOnChartBottomSheetBinding
import java.util.HashMap

class ShowOnChartBottomSheetAdapter : BaseListBottomSheetAdapter<ShowOnChartBottomSheetContent,
        ShowOnChartBottomSheetItem, ShowOnChartBottomSheetViewHolder>(ShowOnChartBottomSheetDiffUtils()) {

    companion object {

        const val CONTENT_VIEW = 0
    }

    /**
     * Only the CONTENT_VIEW key is mapped here, so createShowOnChartBottomSheetViewHolder is the
     * only factory this adapter supplies.
     */
    override val viewHoldersMap: HashMap<Int, (ViewGroup) -> ShowOnChartBottomSheetViewHolder> = hashMapOf(
        CONTENT_VIEW to ::createShowOnChartBottomSheetViewHolder
    )

    fun createShowOnChartBottomSheetViewHolder(parent: ViewGroup): ShowOnChartBottomSheetViewHolder {
        // Passing false for attachToRoot leaves attaching the row to the RecyclerView; parent is
        // given so layout params resolve correctly.
        val binding = AdapterShowOnChartBottomSheetBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ShowOnChartBottomSheetViewHolder(binding)
    }
}
