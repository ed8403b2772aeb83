/*
 * Bottom sheet that lists chart time frames for the code passed as CS_CODE and reports the user's
 * pick. open stores the bundle as arguments and shows the dialog; onViewCreated fixes the list
 * height, copies the code and the titles resource into the view model, asks it to show data and
 * sets the TITLE text. A row tap saves the choice through the view model, then gives the listener
 * a lambda that dismisses the sheet.
 */
package com.solnerix.quikandroidx.ui.main.dialogs.timeframe

import android.os.Bundle
import android.view.View

import androidx.fragment.app.FragmentManager

import com.solnerix.qui.base.dialogs.listDialogs.BaseListBottomSheetAdapter
import com.solnerix.qui.base.dialogs.listDialogs.BaseListBottomSheetDialogFragment
import com.solnerix.qui.base.recycler.QBaseItemListener
import com.solnerix.quikandroidx.R
import com.solnerix.quikandroidx.utils.ui.UIExtension

import org.koin.androidx.viewmodel.ext.android.viewModel

class TimeFrameBottomSheetDialogFragment : BaseListBottomSheetDialogFragment<TimeFrameContent, TimeFrameItem, TimeFrameBottomSheetViewHolder, TimeFrameBottomSheetViewModel, ITimeFrameDialogListener>(), QBaseItemListener<TimeFrameContent> {
    companion object {
        fun open(fm: FragmentManager, bundle: Bundle) {
            with(TimeFrameBottomSheetDialogFragment()) {
                arguments = bundle
                show(fm, "TimeFrameBottomSheetDialogFragment")
            }
        }
    }
    override val viewModel: TimeFrameBottomSheetViewModel by viewModel()

    override val adapterListener: QBaseItemListener<TimeFrameContent>
        get() = this

    override var adapter: BaseListBottomSheetAdapter<TimeFrameContent, TimeFrameItem, TimeFrameBottomSheetViewHolder> =
        TimeFrameBottomSheetAdapter()

    override var defaultPadding: Int = UIExtension.dpToPx(10)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.rvBSD?.let {
            it.layoutParams = it.layoutParams.apply {
                height = UIExtension.dpToPx(280)
            }
        }
        // createList reads titles and, through posTimeFrame, cscode, so both are assigned before
        // showData runs.
        requireArguments().getString("CS_CODE", "").let { viewModel.cscode = it }
        viewModel.titles = requireContext().resources.getStringArray(R.array.time_frame_titles).toList()
        viewModel.showData()
        binding?.tvTitle?.text = requireArguments().getString("TITLE", "") ?: ""
    }

    override fun onClick(result: TimeFrameContent, position: Int) {
        viewModel.posTimeFrame = viewModel.getTitleByPosition(position)
        // posTimeFrame is assigned first, so the choice is saved before the listener hears of it;
        // the sheet closes only if the listener calls the passed lambda. A position beyond the
        // enum saves M5.
        listener?.onTimeFrameSelect(position) { dismiss() }
    }

    override fun isBottomViewVisibility(): Boolean = false
}
