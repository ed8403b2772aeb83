/*
 * Binds one chart setting row to a checkbox: its label, a white or grey text colour for enabled or
 * disabled, and its checked state. Toggles are passed on with the row position, but only when the
 * listener is a ChartOrderTypeItemListener.
 */
package com.solnerix.quikandroidx.ui.main.dialogs.chartorderstype

import androidx.core.content.ContextCompat
import com.solnerix.qui.base.dialogs.listDialogs.BaseListBottomSheetViewHolder
import com.solnerix.qui.base.recycler.AdapterCellBackgroundGetter
import com.solnerix.qui.base.recycler.QBaseItemListener
import com.solnerix.quikandroidx.R
import com.solnerix.quikandroidx.databinding.AdapterChartOrderTypeItemBinding

class ChartOrderTypeBottomSheetViewHolder(override val binding: AdapterChartOrderTypeItemBinding) :
    BaseListBottomSheetViewHolder<ChartOrderTypeBottomSheetContent, ChartOrderTypeBottomSheetItem>(
        binding
    ) {

    override fun bind(
        item: ChartOrderTypeBottomSheetItem,
        position: Int,
        bg: AdapterCellBackgroundGetter,
        listener: QBaseItemListener<ChartOrderTypeBottomSheetContent>?
    ) {
        super.bind(item, position, bg, listener)

        binding.apply {

            val ctx = root.context

            checkbox.text = item.content.name
            checkbox.text = item.content.name
            checkbox.setTextColor(if (item.content.isSelected) ContextCompat.getColor(ctx, R.color.main_white) else ContextCompat.getColor(ctx, R.color.color_BAC4D4))
            // The old listener is removed first, so setting isChecked on a recycled row does not
            // report a toggle that the user never made.
            checkbox.setOnCheckedChangeListener(null)
            checkbox.isChecked = item.content.isSelected

            if(listener is ChartOrderTypeItemListener) {
                // The callback captures this bind's position, which the fragment maps to a
                // setting, and passes on the new checked value.
                checkbox.setOnCheckedChangeListener { _, value ->
                    checkbox.setTextColor(if (item.content.isSelected) ContextCompat.getColor(
                            ctx,
                            R.color.main_white
                        ) else ContextCompat.getColor(ctx, R.color.color_BAC4D4)
                    )
                    listener.onItemChecked(value, position)
                }
            }
        }
    }
}
