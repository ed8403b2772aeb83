/*
 * Binds one period row. The selected row gets a white caption and a visible check icon; any other
 * row gets a grey caption and a hidden icon. A tap reports the row's content and position.
 */
package com.solnerix.quikandroidx.ui.main.dialogs.period

import android.view.View
import androidx.core.content.ContextCompat
import com.solnerix.qui.base.dialogs.listDialogs.BaseListBottomSheetViewHolder
import com.solnerix.qui.base.recycler.AdapterCellBackgroundGetter
import com.solnerix.qui.base.recycler.QBaseItemListener
import com.solnerix.quikandroidx.R
import com.solnerix.quikandroidx.databinding.AdapterSelectPeriodItemBinding

class PeriodBottomSheetViewHolder(override val binding: AdapterSelectPeriodItemBinding):
    BaseListBottomSheetViewHolder<PeriodContent, PeriodItem>(binding) {

    override fun bind(
        item: PeriodItem,
        position: Int,
        bg: AdapterCellBackgroundGetter,
        listener: QBaseItemListener<PeriodContent>?
    ) {
        super.bind(item, position, bg, listener)
        val context = binding.root.context
        with(binding) {
            tvCaption.text = item.content.title

            tvCaption.setTextColor(
                if (item.content.isSelected) ContextCompat.getColor(context, R.color.main_white)
                else ContextCompat.getColor(context, R.color.color_BAC4D4)
            )

            // GONE, not INVISIBLE, so unselected rows do not keep space for the icon.
            ivIcon.visibility = if (item.content.isSelected) View.VISIBLE else View.GONE
        }

        // The listener is set again on every bind, so a recycled view reports the position it was
        // last bound to.
        binding.root.setOnClickListener {
            listener?.onClick(item.content, position)
        }
    }
}
