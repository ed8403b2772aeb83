/*
 * Shows a bottom sheet that lists bookmarks with checkboxes, so the code passed as CS_CODE can be
 * added to or removed from each bookmark. open() attaches the arguments and shows the dialog. The
 * Koin view model receives the CS_CODE value and builds the list. A row click goes first to the
 * view model's onChangeFavorite and then to the host's onFavoriteChange. Once the view is created,
 * the TITLE argument fills the header.
 */
package com.solnerix.quikandroidx.ui.main.dialogs.addToFavorite

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import com.solnerix.qui.base.dialogs.listDialogs.BaseListBottomSheetAdapter
import com.solnerix.qui.base.dialogs.listDialogs.BaseListBottomSheetDialogFragment
import com.solnerix.qui.base.recycler.QBaseItemListener
import com.solnerix.quikandroidx.utils.ui.UIExtension
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class AddToFavoriteBottomSheetDialogFragment : BaseListBottomSheetDialogFragment<
        AddToFavoriteBottomSheetContent,
        AddToFavoriteBottomSheetItem,
        AddToFavoriteBottomSheetViewHolder,
        AddToFavoriteBottomSheetViewModel,
        AddToFavoriteBottomSheetListener>() {

    companion object {
        /**
         * The bundle should carry the CS_CODE and TITLE strings that this fragment reads later.
         */
        fun open(fm: FragmentManager, bundle: Bundle) {
            val fragment = AddToFavoriteBottomSheetDialogFragment()
            fragment.arguments = bundle
            fragment.show(fm, "AddToFavoriteBottomSheetDialogFragment")
        }
    }

    override val viewModel:AddToFavoriteBottomSheetViewModel by viewModel {
        parametersOf(
            requireArguments().getString(
                "CS_CODE", ""
            ) ?: ""
        )
    }

    override var adapter: BaseListBottomSheetAdapter<
            AddToFavoriteBottomSheetContent,
            AddToFavoriteBottomSheetItem,
            AddToFavoriteBottomSheetViewHolder> = AddToFavoriteBottomSheetAdapter()

    override fun isBottomViewVisibility(): Boolean = false

    override var defaultPadding: Int = UIExtension.dpToPx(10)


    override val adapterListener: QBaseItemListener<AddToFavoriteBottomSheetContent>
        get() = object : QBaseItemListener<AddToFavoriteBottomSheetContent> {
            override fun onLongClick(result: AddToFavoriteBottomSheetContent, position: Int) {
                super.onLongClick(result, position)
            }

            // Reached from the checkbox change listener in the view holder. The view model toggles
            // membership and saves before the host is told, so the host sees the saved state.
            override fun onClick(result: AddToFavoriteBottomSheetContent, position: Int) {
                viewModel.onChangeFavorite(result.name)
                listener?.onFavoriteChange()
            }
        }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.run {
            tvTitle.text = requireArguments().getString("TITLE", "") ?: ""
        }
    }
}
