/*
 * Shows the show-on-chart options as a bottom-sheet list. open attaches the caller's bundle and
 * shows the fragment, Koin supplies the view model, and the adapter renders the rows.
 */
package com.solnerix.quikandroidx.ui.main.dialogs.showOnChart

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import com.solnerix.qui.base.BaseDialogFragmentListener
import com.solnerix.qui.base.dialogs.listDialogs.BaseListBottomSheetAdapter
import com.solnerix.qui.base.dialogs.listDialogs.BaseListBottomSheetDialogFragment
import com.solnerix.quikandroidx.utils.ui.UIExtension
import org.koin.androidx.viewmodel.ext.android.viewModel

class ShowOnChartBottomSheetDialogFragment : BaseListBottomSheetDialogFragment<ShowOnChartBottomSheetContent,
        ShowOnChartBottomSheetItem, ShowOnChartBottomSheetViewHolder,
        ShowOnChartBottomSheetViewModel, BaseDialogFragmentListener>() {

    companion object {

        fun open(fm: FragmentManager, bundle: Bundle) {
            val fragment = ShowOnChartBottomSheetDialogFragment()
            fragment.arguments = bundle
            // The tag lets the fragment manager find this dialog later by name.
            fragment.show(fm, "ShowOnChartBottomSheetDialogFragment")
        }
    }

    override val viewModel: ShowOnChartBottomSheetViewModel by viewModel()

    override fun isBottomViewVisibility(): Boolean = false

    /**
     * 10 dp is converted to pixels once, when the fragment instance is created.
     */
    override var defaultPadding: Int = UIExtension.dpToPx(10)
    override var adapter: BaseListBottomSheetAdapter<ShowOnChartBottomSheetContent, ShowOnChartBottomSheetItem,
            ShowOnChartBottomSheetViewHolder> = ShowOnChartBottomSheetAdapter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireArguments throws if no bundle was set, so the fragment needs to be opened through
        // open; a missing TITLE key gives an empty title, and a null binding leaves the title
        // unset.
        binding?.tvTitle?.text = requireArguments().getString("TITLE", "") ?: ""
    }
}
