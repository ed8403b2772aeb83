/*
 * Binds a filter row to a checkbox, showing the name and checked state and writing user toggles
 * back into the content.
 */
package com.solnerix.quikandroidx.ui.main.dialogs.ordersFilters

import com.solnerix.qui.base.dialogs.listDialogs.BaseListBottomSheetViewHolder
import com.solnerix.qui.base.recycler.AdapterCellBackgroundGetter
import com.solnerix.qui.base.recycler.QBaseItemListener
import com.solnerix.quikandroidx.databinding.ItemNotificationFiltersBinding

class OrdersFilterBottomSheetViewHolder(override val binding: ItemNotificationFiltersBinding) :
    BaseListBottomSheetViewHolder<OrdersFilterBottomSheetContent, OrdersFilterBottomSheetItem>(
        binding
    ) {

    override fun bind(
        item: OrdersFilterBottomSheetItem,
        position: Int,
        bg: AdapterCellBackgroundGetter,
        listener: QBaseItemListener<OrdersFilterBottomSheetContent>?
    ) {
        super.bind(item, position, bg, listener)
        binding.checkbox.apply {
            text = item.content.name
            // A recycled checkbox still holds the previous row's listener, so it is cleared before
            // setting isChecked. Otherwise the programmatic change would alter the old item and
            // call onClick.
            setOnCheckedChangeListener(null)
            isChecked = item.content.isChecked
            // User toggles update the content object in place, then report it with the holder's
            // current adapter position.
            setOnCheckedChangeListener { _, isChecked ->
                item.content.isChecked = isChecked
                listener?.onClick(item.content, absoluteAdapterPosition)
            }
        }
    }
}
