/*
 * Adapter for the filter sheet's checkbox rows, comparing items with
 * OrdersFiltersBottomSheetDiffUtils and creating one kind of view holder.
 */
package com.solnerix.quikandroidx.ui.main.dialogs.ordersFilters

import android.view.LayoutInflater
import android.view.ViewGroup
import com.solnerix.qui.base.dialogs.listDialogs.BaseListBottomSheetAdapter
import com.solnerix.quikandroidx.databinding.ItemNotificationFiltersBinding

class OrdersFiltersBottomSheetAdapter :
    BaseListBottomSheetAdapter<OrdersFilterBottomSheetContent, OrdersFilterBottomSheetItem, OrdersFilterBottomSheetViewHolder>(
        OrdersFiltersBottomSheetDiffUtils()
    ) {

    /**
     * Maps view type to a holder factory. Only view type 0 is registered.
     */
    override val viewHoldersMap: HashMap<Int, (ViewGroup) -> OrdersFilterBottomSheetViewHolder> =
        hashMapOf(0 to this::createNotificationsFiltersBottomSheetViewHolder)

    /**
     * Inflates with the parent so layout params resolve, but with attachToRoot false, leaving
     * attachment to the RecyclerView.
     */
    private fun createNotificationsFiltersBottomSheetViewHolder(parent: ViewGroup): OrdersFilterBottomSheetViewHolder =
        OrdersFilterBottomSheetViewHolder(
            ItemNotificationFiltersBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
}
