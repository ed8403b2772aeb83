/*
 * Supplies the chart type sheet's list adapter, passing the diff callbacks to the base adapter and
 * building each row from the inflated row layout.
 */
package com.solnerix.quikandroidx.ui.main.dialogs.chartType

import android.view.LayoutInflater
import android.view.ViewGroup
import com.solnerix.qui.base.dialogs.listDialogs.BaseListBottomSheetAdapter
import com.solnerix.quikandroidx.databinding.AdapterChartTypeBottomSheetBinding

class ChartTypeBottomSheetAdapter :
	BaseListBottomSheetAdapter<ChartTypeBottomSheetContent, ChartTypeBottomSheetItem, ChartTypeBottomSheetViewHolder>(
		ChartTypeBottomSheetDiffUtils()
	)
{
	/**
	 * Only key 0 is mapped, so any row requested under that key is built by the method below.
	 */
	override val viewHoldersMap: HashMap<Int, (ViewGroup) -> ChartTypeBottomSheetViewHolder> = hashMapOf(
		Pair(0, this::createChartTypeBottomSheetViewHolder)
	)

	fun createChartTypeBottomSheetViewHolder(parent: ViewGroup) = AdapterChartTypeBottomSheetBinding.inflate(
		LayoutInflater.from(parent.context), parent, false).run {
		ChartTypeBottomSheetViewHolder(this)
	}
}
