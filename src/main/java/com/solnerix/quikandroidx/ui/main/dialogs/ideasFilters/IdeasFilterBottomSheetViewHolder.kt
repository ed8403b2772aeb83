/*
 * Binds one filter row to a checkbox. It shows the label and checked state, and on a toggle it
 * writes the new state into the content and reports the row to the listener.
 */
package com.solnerix.quikandroidx.ui.main.dialogs.ideasFilters

import com.solnerix.qui.base.dialogs.listDialogs.BaseListBottomSheetViewHolder
import com.solnerix.qui.base.recycler.AdapterCellBackgroundGetter
import com.solnerix.qui.base.recycler.QBaseItemListener
import com.solnerix.quikandroidx.databinding.ItemNotificationFiltersBinding

class IdeasFilterBottomSheetViewHolder(override val binding: ItemNotificationFiltersBinding) :
    BaseListBottomSheetViewHolder<IdeasFilterBottomSheetContent, IdeasFilterBottomSheetItem>(binding) {
    override fun bind(
        item: IdeasFilterBottomSheetItem,
        position: Int,
        bg: AdapterCellBackgroundGetter,
        listener: QBaseItemListener<IdeasFilterBottomSheetContent>?
    ) {
        super.bind(item, position, bg, listener)

        binding.checkbox.text = item.content.name
        // The old handler is detached first so that setting isChecked on a recycled view does not
        // fire the previous row's handler and report a change.
        binding.checkbox.setOnCheckedChangeListener(null)
        binding.checkbox.isChecked = item.content.isChecked

        binding.checkbox.setOnCheckedChangeListener { _, isChecked ->
            item.content.isChecked = isChecked
            // Uses the position at toggle time, which the fragment maps to a filter.
            listener?.onClick(item.content, absoluteAdapterPosition)
        }
    }
}
