/*
 * Shows the two idea filters in a bottom sheet whose title comes from the TITLE argument. The
 * position of a toggled row decides which view model toggle runs. The view model saves at once,
 * and then the host listener's onFilterChange is called.
 */
package com.solnerix.quikandroidx.ui.main.dialogs.ideasFilters

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import com.solnerix.qui.base.dialogs.listDialogs.BaseListBottomSheetAdapter
import com.solnerix.qui.base.dialogs.listDialogs.BaseListBottomSheetDialogFragment
import com.solnerix.qui.base.recycler.QBaseItemListener
import com.solnerix.quikandroidx.utils.ui.UIExtension
import org.koin.androidx.viewmodel.ext.android.viewModel

class IdeasFiltersBottomSheetDialogFragment :
    BaseListBottomSheetDialogFragment<IdeasFilterBottomSheetContent,
            IdeasFilterBottomSheetItem,
            IdeasFilterBottomSheetViewHolder,
            IdeasFiltersBottomSheetViewModel,
            IdeasFiltersBottomSheetListener>() {

    override var adapter: BaseListBottomSheetAdapter<IdeasFilterBottomSheetContent, IdeasFilterBottomSheetItem, IdeasFilterBottomSheetViewHolder> =
        IdeasFiltersBottomSheetAdapter()
    override val viewModel: IdeasFiltersBottomSheetViewModel by viewModel()
    override fun isBottomViewVisibility(): Boolean {
        return false
    }

    /**
     * Ten dp, converted to pixels when the fragment is created.
     */
    override var defaultPadding: Int = UIExtension.dpToPx(10)

    /**
     * The getter builds a new listener object on each access.
     */
    override val adapterListener: QBaseItemListener<IdeasFilterBottomSheetContent>
        get() = object : QBaseItemListener<IdeasFilterBottomSheetContent> {
            override fun onClick(result: IdeasFilterBottomSheetContent, position: Int) {
                // Positions follow the order of createList in the view model: 0 is the found
                // market row and 1 is the currency market row. Any other position only triggers
                // the host callback.
                when (position) {
                    0 -> {
                        viewModel.onFoundMarketCheckedChange()
                    }

                    1 -> {
                        viewModel.onCurrencyMarketCheckedChange()
                    }
                }
                listener?.onFilterChange()
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.let {
            // requireArguments throws when no bundle is set; open always sets one, and a missing
            // TITLE gives an empty title.
            it.tvTitle.text = requireArguments().getString("TITLE", "") ?: ""
        }
    }

    companion object {
        fun open(fm: FragmentManager, bundle: Bundle) {
            val dialog = IdeasFiltersBottomSheetDialogFragment()
            dialog.arguments = bundle
            // Arguments are attached before show so onViewCreated can read them.
            dialog.show(fm, "IdeasFiltersBottomSheetDialogFragment")
        }
    }
}
