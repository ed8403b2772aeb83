/*
 * Bottom-sheet list dialog that shows the time-period choices and passes a tapped row on to the
 * host listener. open attaches the bundle and shows the sheet. onViewCreated copies the CS_CODE
 * argument and the time_period string array into the view model, then calls showData, so the rows
 * and their selection use the right code. The fragment is its own item listener, and closing is
 * left to the host through the callback.
 */
package com.solnerix.quikandroidx.ui.main.dialogs.period

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import com.solnerix.qui.base.dialogs.listDialogs.BaseListBottomSheetAdapter
import com.solnerix.qui.base.dialogs.listDialogs.BaseListBottomSheetDialogFragment
import com.solnerix.qui.base.recycler.QBaseItemListener
import com.solnerix.quikandroidx.R
import com.solnerix.quikandroidx.utils.ui.UIExtension
import org.koin.androidx.viewmodel.ext.android.viewModel

class PeriodBottomSheetDialogFragment :
    BaseListBottomSheetDialogFragment<PeriodContent, PeriodItem, PeriodBottomSheetViewHolder, PeriodBottomSheetViewModel, IPeriodDialogListener>(),
    QBaseItemListener<PeriodContent> {

    companion object {
        fun open(fm: FragmentManager, bundle: Bundle) {
            PeriodBottomSheetDialogFragment().apply {
                arguments = bundle
            }.show(fm, "PeriodBottomSheetDialogFragment")
        }
    }

    override val viewModel by viewModel<PeriodBottomSheetViewModel>()
    override var adapter: BaseListBottomSheetAdapter<PeriodContent, PeriodItem, PeriodBottomSheetViewHolder> =
        PeriodBottomSheetAdapter()
    override val adapterListener: QBaseItemListener<PeriodContent>
        get() = this
    override fun isBottomViewVisibility(): Boolean = false
    override var defaultPadding: Int = UIExtension.dpToPx(10)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If CS_CODE is absent, an empty string is used.
        viewModel.cscode = requireArguments().getString("CS_CODE", "")

        viewModel.titles = requireContext().resources.getStringArray(R.array.time_period).toList()
        // Must come after both assignments, because the list is built from titles and cscode.
        viewModel.showData()

        binding?.tvTitle?.text = requireArguments().getString("TITLE", "") ?: ""
    }

    override fun onClick(result: PeriodContent, position: Int) {
        // The sheet closes only if the host calls the lambda it is given.
        listener?.onPeriodSelect(position) { dismiss() }
    }
}
