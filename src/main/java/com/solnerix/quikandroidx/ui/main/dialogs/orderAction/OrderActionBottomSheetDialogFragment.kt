/*
 * Shows a titled list of order actions in a bottom sheet and reports which one was tapped. The
 * caller hands a Bundle to open, and its ORDER_TYPE, ORDER_NUMBER and TITLE entries feed the view
 * model parameters, the click callback and the header. A tap passes the row position, order number
 * and order type to the listener, then closes the sheet.
 */
package com.solnerix.quikandroidx.ui.main.dialogs.orderAction

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import com.solnerix.qui.base.dialogs.listDialogs.BaseListBottomSheetAdapter
import com.solnerix.qui.base.dialogs.listDialogs.BaseListBottomSheetDialogFragment
import com.solnerix.qui.base.recycler.QBaseItemListener
import com.solnerix.quikandroidx.utils.ui.UIExtension
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class OrderActionBottomSheetDialogFragment : BaseListBottomSheetDialogFragment<OrderActionBottomSheetContent, OrderActionBottomSheetItem, OrderActionBottomSheetViewHolder, OrderActionBottomSheetViewModel, OrderActionBottomSheetListener>() {

    companion object {
        /**
         * Arguments must be set before show, because the view model, the click handler and the
         * title all read them through requireArguments, which throws when none are set.
         */
        fun open(fm: FragmentManager, bundle: Bundle) {

            val fragment = OrderActionBottomSheetDialogFragment().apply {
                arguments = bundle
            }
            fragment.show(
                fm,
                "OrderActionBottomSheetDialogFragment"
            )
        }
    }

    override var adapter: BaseListBottomSheetAdapter<OrderActionBottomSheetContent, OrderActionBottomSheetItem, OrderActionBottomSheetViewHolder> =
        OrderActionBottomSheetAdapter()

    override var defaultPadding = UIExtension.dpToPx(10)

    /**
     * Created lazily on first access; a missing key yields 0 for the type or the number.
     */
    override val viewModel by viewModel<OrderActionBottomSheetViewModel> {
        parametersOf(
            requireArguments().getInt("ORDER_TYPE", 0),
            requireArguments().getLong("ORDER_NUMBER", 0)
        )
    }

    override val adapterListener: QBaseItemListener<OrderActionBottomSheetContent>
        get() = object : QBaseItemListener<OrderActionBottomSheetContent> {
            override fun onClick(result: OrderActionBottomSheetContent, position: Int) {
                // With no listener attached, a tap only dismisses the sheet.
                listener?.onOrderActionClick(
                    position,
                    requireArguments().getLong("ORDER_NUMBER", 0),
                    requireArguments().getInt("ORDER_TYPE", 0)
                )
                dismiss()
            }
        }

    override fun isBottomViewVisibility() = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.apply {
            // Runs after super, and is skipped when binding is null; a missing TITLE leaves the
            // header empty.
            tvTitle.text = requireArguments().getString("TITLE", "") ?: ""
        }

    }
}
