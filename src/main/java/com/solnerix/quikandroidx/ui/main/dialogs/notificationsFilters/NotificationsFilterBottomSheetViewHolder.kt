/*
 * Binds a filter item to a checkbox row. Each toggle is written into the item's content before the
 * listener hears about it, so the content objects always carry the current checked state.
 */
package com.solnerix.quikandroidx.ui.main.dialogs.notificationsFilters

import com.solnerix.qui.base.dialogs.listDialogs.BaseListBottomSheetViewHolder
import com.solnerix.qui.base.recycler.AdapterCellBackgroundGetter
import com.solnerix.qui.base.recycler.QBaseItemListener
import com.solnerix.quikandroidx.databinding.ItemNotificationFiltersBinding

class NotificationsFilterBottomSheetViewHolder(
    override val binding: ItemNotificationFiltersBinding
) : BaseListBottomSheetViewHolder<NotificationsFilterBottomSheetContent, NotificationsFilterBottomSheetItem>(binding){

    override fun bind(
        item: NotificationsFilterBottomSheetItem,
        position: Int,
        bg: AdapterCellBackgroundGetter,
        listener: QBaseItemListener<NotificationsFilterBottomSheetContent>?
    ) {
        super.bind(item, position, bg, listener)
        binding.apply {
            checkbox.text = item.content.name

            // The listener is cleared first so that setting isChecked below does not fire the
            // callback left from the row's previous binding and change that other item's state.
            checkbox.setOnCheckedChangeListener(null)
            checkbox.isChecked = item.content.isChecked

            checkbox.setOnCheckedChangeListener { buttonView, isChecked ->
                item.content.isChecked = isChecked
                // absoluteAdapterPosition is read when the click happens, so it gives the row's
                // position at that moment rather than at bind time.
                listener?.onClick(item.content, absoluteAdapterPosition)
            }
        }
    }
}
