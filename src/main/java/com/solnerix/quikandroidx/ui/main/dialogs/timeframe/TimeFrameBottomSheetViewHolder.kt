/*
 * Binds one time-frame row: the caption, a text colour and check icon that depend on selection,
 * and a click handler that reports the row's content and position.
 */
package com.solnerix.quikandroidx.ui.main.dialogs.timeframe

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import com.solnerix.qui.base.dialogs.listDialogs.BaseListBottomSheetViewHolder
import com.solnerix.qui.base.recycler.AdapterCellBackgroundGetter
import com.solnerix.qui.base.recycler.QBaseItemListener
import com.solnerix.quikandroidx.R
import com.solnerix.quikandroidx.databinding.AdapterSelectTimeframeItemBinding

class TimeFrameBottomSheetViewHolder(override val binding: AdapterSelectTimeframeItemBinding
) : BaseListBottomSheetViewHolder<TimeFrameContent, TimeFrameItem>(binding) {
    override fun bind(
        item: TimeFrameItem,
        position: Int,
        bg: AdapterCellBackgroundGetter,
        listener: QBaseItemListener<TimeFrameContent>?
    ) {
        super.bind(item, position, bg, listener)
        with(binding) {
            val context = root.context
            tvCaption.text = item.content.title
            // Both states are set on every bind, so a recycled holder never keeps a highlight from
            // an earlier row.
            tvCaption.setTextColor(
                if (item.content.isSelected)
                    ContextCompat.getColor(context, R.color.main_white)
                else ContextCompat.getColor(context, R.color.color_BAC4D4)
            )
            ivIcon.isVisible = item.content.isSelected
            // Set again on each bind so the lambda captures this row's position, not one from an
            // item the holder showed before.
            root.setOnClickListener { listener?.onClick(item.content, position) }
        }
    }
}
