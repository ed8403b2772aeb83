/*
 * Binds one bookmark row to a checkbox that shows its name, checked state and enabled state, and
 * reports each user toggle to the item listener.
 */
package com.solnerix.quikandroidx.ui.main.dialogs.addToFavorite

import com.solnerix.qui.base.dialogs.listDialogs.BaseListBottomSheetViewHolder
import com.solnerix.qui.base.recycler.AdapterCellBackgroundGetter
import com.solnerix.qui.base.recycler.QBaseItemListener
import com.solnerix.quikandroidx.databinding.ItemNotificationFiltersBinding

class AddToFavoriteBottomSheetViewHolder(override val binding: ItemNotificationFiltersBinding):
    BaseListBottomSheetViewHolder<AddToFavoriteBottomSheetContent, AddToFavoriteBottomSheetItem>(binding){

    override fun bind(
        item: AddToFavoriteBottomSheetItem,
        position: Int,
        bg: AdapterCellBackgroundGetter,
        listener: QBaseItemListener<AddToFavoriteBottomSheetContent>?
    ) {
        super.bind(item, position, bg, listener)
        binding.checkbox.text = item.content.name
        // Clearing the old listener first stops the isChecked assignment below from firing a
        // recycled row's callback and toggling a bookmark during bind.
        binding.checkbox.setOnCheckedChangeListener(null)
        binding.checkbox.isChecked = item.content.isChecked
        binding.checkbox.setOnCheckedChangeListener {_, b ->
            item.content.isChecked = b
            // absoluteAdapterPosition is read when the toggle happens, not when the row is bound.
            listener?.onClick(item.content, absoluteAdapterPosition)
        }
        binding.checkbox.isEnabled = item.content.isEnabled
    }

}
