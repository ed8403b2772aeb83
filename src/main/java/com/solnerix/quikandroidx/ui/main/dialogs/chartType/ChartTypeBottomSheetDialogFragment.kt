/*
 * Shows the chart type choices as a bottom sheet, with the view model supplying the rows and this
 * fragment acting as their click listener. A tap stores the row position as the chart type,
 * reports it to the listener and closes the sheet.
 */
package com.solnerix.quikandroidx.ui.main.dialogs.chartType

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import com.solnerix.qui.base.dialogs.listDialogs.BaseListBottomSheetAdapter
import com.solnerix.qui.base.dialogs.listDialogs.BaseListBottomSheetDialogFragment
import com.solnerix.qui.base.recycler.QBaseItemListener
import com.solnerix.quikandroidx.utils.ui.UIExtension
import org.koin.androidx.viewmodel.ext.android.viewModel

class ChartTypeBottomSheetDialogFragment :
	BaseListBottomSheetDialogFragment<ChartTypeBottomSheetContent, ChartTypeBottomSheetItem, ChartTypeBottomSheetViewHolder, ChartTypeBottomSheetViewModel, IChartTypeDialogListener>(),
	QBaseItemListener<ChartTypeBottomSheetContent>
{
	override var adapter: BaseListBottomSheetAdapter<ChartTypeBottomSheetContent, ChartTypeBottomSheetItem, ChartTypeBottomSheetViewHolder> =
		ChartTypeBottomSheetAdapter()
	override var defaultPadding = UIExtension.dpToPx(10)

	override val adapterListener: QBaseItemListener<ChartTypeBottomSheetContent>? get() = this

	override val viewModel: ChartTypeBottomSheetViewModel by viewModel()

	override fun isBottomViewVisibility(): Boolean = false

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		binding?.run {
			// The title comes from the TITLE argument, and a missing key gives an empty title;
			// requireArguments throws if the fragment has no arguments, which open always sets.
			tvTitle.text = this@ChartTypeBottomSheetDialogFragment.requireArguments().getString("TITLE", "").orEmpty()
		}
	}

	override fun onClick(result: ChartTypeBottomSheetContent, position: Int) {
		// Position doubles as the chart type index, 0 candles, 1 lines, 2 bars, 3 columns,
		// matching the order of the view model's list.
		viewModel.chartType = position
		listener?.onChartTypeChangeListener(position)
		dismiss()
	}

	companion object{
		private const val TAG = "ChartTypeBottomSheetDialogFragment"

		fun open(fm: FragmentManager, bundle: Bundle){
			ChartTypeBottomSheetDialogFragment().apply {
				arguments = bundle
				show(fm, TAG)
			}
		}
	}
}
