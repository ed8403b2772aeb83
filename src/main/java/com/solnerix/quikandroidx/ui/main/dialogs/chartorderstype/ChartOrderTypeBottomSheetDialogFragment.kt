/*
 * Shows chart order type settings as a bottom sheet of checkboxes. A toggle reaches onItemChecked,
 * which writes the matching flag through the view model, rebuilds the rows from stored values and
 * notifies the listener; the listener is notified again on dismiss.
 */
package com.solnerix.quikandroidx.ui.main.dialogs.chartorderstype

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import com.solnerix.qui.base.dialogs.listDialogs.BaseListBottomSheetAdapter
import com.solnerix.qui.base.dialogs.listDialogs.BaseListBottomSheetDialogFragment
import com.solnerix.qui.base.recycler.QBaseItemListener
import com.solnerix.quikandroidx.utils.ui.UIExtension
import org.koin.androidx.viewmodel.ext.android.viewModel

class ChartOrderTypeBottomSheetDialogFragment :
    BaseListBottomSheetDialogFragment<ChartOrderTypeBottomSheetContent, ChartOrderTypeBottomSheetItem,
            ChartOrderTypeBottomSheetViewHolder, ChartOrderTypeBottomSheetViewModel, IChartOrderTypeDialogListener>(),
    ChartOrderTypeItemListener {

    override var adapter: BaseListBottomSheetAdapter<ChartOrderTypeBottomSheetContent,
            ChartOrderTypeBottomSheetItem,
            ChartOrderTypeBottomSheetViewHolder> = ChartOrderTypeBottomSheetAdapter()

    override var defaultPadding = UIExtension.dpToPx(10)
    override val viewModel: ChartOrderTypeBottomSheetViewModel by viewModel()
    override val adapterListener: QBaseItemListener<ChartOrderTypeBottomSheetContent> get() = this

    companion object {
        /**
         * The bundle becomes the fragment arguments; its TITLE string is read in onViewCreated,
         * and a missing TITLE leaves the title empty.
         */
        fun open(fm: FragmentManager, bundle: Bundle) {
            ChartOrderTypeBottomSheetDialogFragment().apply {
                arguments = bundle
            }.show(fm, "ChartTypeBottomSheetDialogFragment")
        }
    }

    override fun isBottomViewVisibility() = false

    /**
     * The listener is told before the base dismissal runs, so the caller hears of the change once
     * more as the sheet closes.
     */
    override fun onDismiss(dialog: DialogInterface) {
        listener?.onChartOrderTypeChangeListener()
        super.onDismiss(dialog)
    }

    override fun onItemChecked(
        isChecked: Boolean,
        position: Int
    ) {
        // Positions follow the row order of createList in the view model: 0 orders, 1 stop orders,
        // 2 depo limit, 3 trades; any other position returns without touching the adapter or
        // listener.
        when (position) {
            0 -> { viewModel.showOrder = isChecked }
            1 -> { viewModel.showStopOrder = isChecked }
            2 -> { viewModel.showDepoLimit = isChecked }
            3 -> { viewModel.showTrade = isChecked }
            else -> return
        }
        // Rebuilding from the view model rereads the saved flags, so the rows show what was
        // stored.
        adapter.items = viewModel.createList()
        listener?.onChartOrderTypeChangeListener()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.tvTitle?.text = requireArguments().getString("TITLE", "") ?: ""
    }
}
