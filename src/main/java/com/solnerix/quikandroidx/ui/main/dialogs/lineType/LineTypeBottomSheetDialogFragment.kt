/*
 * Bottom sheet that offers chart line types and a clear action, taking its title and an
 * IS_ANY_LINES flag from the arguments. open() creates it, stores the arguments and a dismiss
 * action, then shows it. On view creation the flag is copied into the view model before showData,
 * so the clear row can reflect it. A tapped row reports its position to the listener and closes
 * the sheet, which then runs the dismiss callbacks.
 */
package com.solnerix.quikandroidx.ui.main.dialogs.lineType

import android.content.DialogInterface
import android.os.Bundle
import android.view.View

import androidx.fragment.app.FragmentManager

import com.solnerix.qui.base.dialogs.listDialogs.BaseListBottomSheetAdapter
import com.solnerix.qui.base.dialogs.listDialogs.BaseListBottomSheetDialogFragment
import com.solnerix.qui.base.recycler.QBaseItemListener
import com.solnerix.quikandroidx.utils.ui.UIExtension

import org.koin.androidx.viewmodel.ext.android.viewModel

class LineTypeBottomSheetDialogFragment : BaseListBottomSheetDialogFragment<
        LineTypeBottomSheetContent,
        LineTypeBottomSheetItem,
        LineTypeBottomSheetViewHolder,
        LineTypeBottomSheetViewModel,
        ILineTypeDialogListener>(),
    QBaseItemListener<LineTypeBottomSheetContent> {

    override var adapter: BaseListBottomSheetAdapter<LineTypeBottomSheetContent,
            LineTypeBottomSheetItem,
            LineTypeBottomSheetViewHolder> = LineTypeBottomSheetAdapter()

    override fun isBottomViewVisibility() = false
    override var defaultPadding: Int = UIExtension.dpToPx(10)
    override val viewModel by viewModel<LineTypeBottomSheetViewModel>()

    /**
     * The action handed to open(); it is not kept when the system rebuilds the dialog, while the
     * listener's onLineTypeDismiss still runs.
     */
    private var onDismissAction: (() -> Unit)? = null

    /**
     * Because dismiss() leads to onDismiss, a selection reaches the listener as onLineTypeSelect
     * followed by onLineTypeDismiss; the position must be matched against the order in
     * LineTypeBottomSheetViewModel.createList.
     */
    override fun onClick(result: LineTypeBottomSheetContent, position: Int) {
        listener?.onLineTypeSelect(position)
        dismiss()
    }

    /**
     * The listener is told first, then the action given to open(), and only then does the base
     * class handle the dismissal.
     */
    override fun onDismiss(dialog: DialogInterface) {
        listener?.onLineTypeDismiss()
        onDismissAction?.invoke()
        super.onDismiss(dialog)
    }

    override val adapterListener: QBaseItemListener<LineTypeBottomSheetContent>
        get() = this

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // isAnyLines must be set before showData, since createClearItem reads it; a missing key
        // gives false.
        viewModel.isAnyLines = requireArguments().getBoolean("IS_ANY_LINES", false)
        viewModel.showData()

        // A missing TITLE argument leaves the title empty.
        binding?.tvTitle?.text = requireArguments().getString("TITLE", "") ?: ""
    }

    companion object {
        /**
         * The bundle should carry TITLE and IS_ANY_LINES; the sheet is shown under its class name
         * as the fragment tag.
         */
        fun open(fm: FragmentManager, bundle: Bundle, onDismiss: () -> Unit) {
            val unit = LineTypeBottomSheetDialogFragment()
            unit.arguments = bundle
            unit.onDismissAction = onDismiss
            unit.show(fm, "LineTypeBottomSheetDialogFragment")
        }
    }
}
