/*
 * Draws one chart type row with its icon, caption and check mark; a selected row shows the mark
 * and white text, any other row hides the mark and uses a grey caption.
 */
package com.solnerix.quikandroidx.ui.main.dialogs.chartType

import android.view.View
import androidx.core.content.ContextCompat
import com.solnerix.qui.base.dialogs.listDialogs.BaseListBottomSheetViewHolder
import com.solnerix.qui.base.recycler.AdapterCellBackgroundGetter
import com.solnerix.qui.base.recycler.QBaseItemListener
import com.solnerix.quikandroidx.R
import com.solnerix.quikandroidx.databinding.AdapterChartTypeBottomSheetBinding

class ChartTypeBottomSheetViewHolder(override val binding: AdapterChartTypeBottomSheetBinding) :
	BaseListBottomSheetViewHolder<ChartTypeBottomSheetContent, ChartTypeBottomSheetItem>(binding)
{
	override fun bind(
		item: ChartTypeBottomSheetItem,
		position: Int,
		bg: AdapterCellBackgroundGetter,
		listener: QBaseItemListener<ChartTypeBottomSheetContent>?
	) {
		super.bind(item, position, bg, listener)

		binding.run {
			val ctx = root.context
			ivIcon.background = ContextCompat.getDrawable(ctx, item.content.iconId)
			// GONE rather than INVISIBLE, so an unselected row keeps no space for the mark.
			ivSelect.visibility = if (item.content.isSelected) View.VISIBLE else View.GONE
			tvCaption.text = item.content.name
			tvCaption.setTextColor(
				if (item.content.isSelected) ContextCompat.getColor(ctx, R.color.main_white)
				else ContextCompat.getColor(ctx, R.color.color_BAC4D4))

			// Reads absoluteAdapterPosition when tapped rather than the bound position, so the
			// index sent to the fragment is the row's place at click time; that index becomes the
			// stored chart type.
			root.setOnClickListener { listener?.onClick(item.content, absoluteAdapterPosition) }
		}
	}
}
