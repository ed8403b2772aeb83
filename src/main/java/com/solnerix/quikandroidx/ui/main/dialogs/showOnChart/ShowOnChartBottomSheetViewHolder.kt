/*
 * Binds one option row: sets the caption and checkbox from the item's content and reports each
 * toggle back through the listener.
 */
package com.solnerix.quikandroidx.ui.main.dialogs.showOnChart

import android.annotation.SuppressLint
import com.solnerix.qui.base.dialogs.listDialogs.BaseListBottomSheetViewHolder
import com.solnerix.qui.base.recycler.AdapterCellBackgroundGetter
import com.solnerix.qui.base.recycler.QBaseItemListener
import com.solnerix.quikandroidx.databinding.AdapterShowOnChartBottomSheetBinding

class ShowOnChartBottomSheetViewHolder(
    override val binding: AdapterShowOnChartBottomSheetBinding
) : BaseListBottomSheetViewHolder<ShowOnChartBottomSheetContent, ShowOnChartBottomSheetItem>(binding) {

    @SuppressLint("ClickableViewAccessibility")
    override fun bind(
        item: ShowOnChartBottomSheetItem,
        position: Int,
        bg: AdapterCellBackgroundGetter,
        listener: QBaseItemListener<ShowOnChartBottomSheetContent>?
    ) {
        super.bind(item, position, bg, listener)
        binding.apply {
            tvCaption.text = item.content.name
            // Clearing the listener before setting isChecked stops the rebind from firing the
            // previously bound item's callback on a recycled row.
            chbChecked.setOnCheckedChangeListener(null)
            chbChecked.isChecked = item.content.isSelected
            chbChecked.setOnCheckedChangeListener { _, isChecked ->
                item.run {
                    // The new state is written into the item's content before the listener is
                    // called with that content.
                    this.content.isSelected = isChecked
                    // absoluteAdapterPosition is read when the toggle happens, so it gives the
                    // row's current position rather than the one at bind time.
                    listener?.onClick(content, absoluteAdapterPosition)
                }
            }
            root.setOnClickListener {
                // Tapping anywhere on the row flips the checkbox, which runs the listener above,
                // so row taps and checkbox taps report the same way.
                chbChecked.isChecked = !chbChecked.isChecked
            }
        }
    }
}
