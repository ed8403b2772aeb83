/*
 * Shows a bottom sheet of actions for one instrument code and forwards the tapped action to a
 * listener. open() attaches the caller's Bundle as arguments before showing the sheet. The view
 * model is then built from the CS_CODE and IS_ADD_TO_FAVORITE arguments, and the title is read
 * from TITLE once the view exists. A row click maps its position to one listener call that carries
 * the view model's code, and then the sheet is dismissed.
 */
package com.solnerix.quikandroidx.ui.main.dialogs.addSec

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import com.solnerix.qui.base.dialogs.listDialogs.BaseListBottomSheetAdapter
import com.solnerix.qui.base.dialogs.listDialogs.BaseListBottomSheetDialogFragment
import com.solnerix.qui.base.recycler.QBaseItemListener
import com.solnerix.quikandroidx.utils.ui.UIExtension
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class AddSecBottomSheetDialogFragment : BaseListBottomSheetDialogFragment<
        AddSecBottomSheetContent,
        AddSecBottomSheetItem,
        AddSecBottomSheetViewHolder,
        AddSecBottomSheetViewModel,
        AddSecBottomSheetListener
        >
    () {

    // Missing keys fall back to an empty code and false, but requireArguments() throws if no
    // arguments were set, so the Bundle must be attached before this is first read.
    private val sheetViewModel: AddSecBottomSheetViewModel by viewModel {
        parametersOf(
            (requireArguments().getString("CS_CODE", "") ?: ""),
            (requireArguments().getBoolean("IS_ADD_TO_FAVORITE", false))
        )
    }

    override var adapter: BaseListBottomSheetAdapter<
            AddSecBottomSheetContent,
            AddSecBottomSheetItem,
            AddSecBottomSheetViewHolder
            > = AddSecBottomSheetAdapter()

    override var defaultPadding: Int = UIExtension.dpToPx(10)

    override val adapterListener: QBaseItemListener<AddSecBottomSheetContent> = object : QBaseItemListener<AddSecBottomSheetContent> {

        override fun onClick(result: AddSecBottomSheetContent, position: Int) {
            val csCode = viewModel.csCode
            // Positions follow the item order built in AddSecBottomSheetViewModel.createList()
            when (position) {
                0 -> listener?.onOpenInstrument(csCode)
                1 -> listener?.onNewOrder(csCode)
                2 -> listener?.onNewNotification(csCode)
                3 -> listener?.onAddToFavorite(csCode)
            }
            // Dismisses after every click, even for a position outside 0 to 3 or when no listener
            // is set, in which case the tap only closes the sheet.
            dismiss()

        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A null binding makes this a no-op, and a missing TITLE gives an empty title.
        binding?.tvTitle?.text = requireArguments().getString("TITLE", "") ?: ""
    }

    override fun isBottomViewVisibility(): Boolean {
        return false
    }

    // Hands the Koin-created instance to the base class, so viewModel.csCode in the click handler
    // reads the CS_CODE argument.
    override val viewModel: AddSecBottomSheetViewModel
        get() = sheetViewModel

    companion object {
        fun open(fm: FragmentManager, bundle: Bundle) {
            val fragment = AddSecBottomSheetDialogFragment()
            fragment.arguments = bundle
            fragment.show(fm, "AddSecBottomSheetDialogFragment")
        }
    }
}
