/*
 * Shows a bottom sheet of filter toggles whose set is chosen by the ORDER_TYPE argument and whose
 * heading comes from TITLE. A tapped row's position goes to the view model, which flips and stores
 * that filter, and then the listener is told.
 */
package com.solnerix.quikandroidx.ui.main.dialogs.ordersFilters

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import com.solnerix.qui.base.dialogs.listDialogs.BaseListBottomSheetAdapter
import com.solnerix.qui.base.dialogs.listDialogs.BaseListBottomSheetDialogFragment
import com.solnerix.qui.base.recycler.QBaseItemListener
import com.solnerix.quikandroidx.utils.ui.UIExtension
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class OrdersFiltersBottomSheetDialogFragment :
    BaseListBottomSheetDialogFragment<OrdersFilterBottomSheetContent, OrdersFilterBottomSheetItem, OrdersFilterBottomSheetViewHolder,
            OrdersFiltersBottomSheetViewModel, OrdersFiltersBottomSheetListener>() {

    /**
     * A missing ORDER_TYPE gives 0, the orders set, and requireArguments throws when no bundle was
     * attached.
     */
    override val viewModel: OrdersFiltersBottomSheetViewModel by viewModel {
        parametersOf(requireArguments().getInt("ORDER_TYPE", 0))
    }

    override var adapter: BaseListBottomSheetAdapter<OrdersFilterBottomSheetContent, OrdersFilterBottomSheetItem,
            OrdersFilterBottomSheetViewHolder> = OrdersFiltersBottomSheetAdapter()

    override val adapterListener: QBaseItemListener<OrdersFilterBottomSheetContent>
    get() = object : QBaseItemListener<OrdersFilterBottomSheetContent> {
        // The listener is told only after the view model has flipped and saved the flag at this
        // row index.
        override fun onClick(result: OrdersFilterBottomSheetContent, position: Int) {
            viewModel.onChange(position)
            listener?.onFilterChange()
        }
    }

    override fun isBottomViewVisibility(): Boolean = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.let {
            it.tvTitle.text = requireArguments().getString("TITLE", "") ?: ""
        }
    }

    override var defaultPadding: Int = UIExtension.dpToPx(10)

    companion object {

        // The bundle is set before show, so both arguments exist when they are first read.
        fun open(fm: FragmentManager, bundle: Bundle) {
            val fragment = OrdersFiltersBottomSheetDialogFragment()
            fragment.arguments = bundle
            fragment.show(fm, "OrdersFiltersBottomSheetDialogFragment")
        }

    }

}
