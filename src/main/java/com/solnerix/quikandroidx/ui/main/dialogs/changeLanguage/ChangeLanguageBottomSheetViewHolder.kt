/*
 * Binds one language row into the chart-type row layout: the base bind runs first, then the icon
 * is hidden, the check mark and caption color follow isSelected, and taps go to the shared item
 * listener.
 */
package com.solnerix.quikandroidx.ui.main.dialogs.changeLanguage

import androidx.core.view.isVisible
import com.solnerix.qui.base.dialogs.listDialogs.BaseListBottomSheetViewHolder
import com.solnerix.qui.base.recycler.AdapterCellBackgroundGetter
import com.solnerix.qui.base.recycler.QBaseItemListener
import com.solnerix.quikandroidx.R
import com.solnerix.quikandroidx.databinding.AdapterChartTypeBottomSheetBinding
import com.solnerix.quikandroidx.utils.ui.getResColor

class ChangeLanguageBottomSheetViewHolder(override val binding: AdapterChartTypeBottomSheetBinding) :
	BaseListBottomSheetViewHolder<ChangeLanguageBottomSheetContent, ChangeLanguageBottomSheetItem>(binding) {
	
	override fun bind(
		item: ChangeLanguageBottomSheetItem,
		position: Int,
		bg: AdapterCellBackgroundGetter,
		listener: QBaseItemListener<ChangeLanguageBottomSheetContent>?,
	) {
		super.bind(item, position, bg, listener)
		
		binding.ivIcon.isVisible = false
		binding.ivSelect.isVisible = item.content.isSelected
		// Selected rows use white text; the others use color_BAC4D4.
		binding.tvCaption.setTextColor(getResColor(if(item.content.isSelected) R.color.white else R.color.color_BAC4D4))
		binding.tvCaption.text = item.content.name
		
		binding.root.setOnClickListener {
			// absoluteAdapterPosition is read at tap time, so it reflects the row's current place
			// even if rows moved since bind.
			listener?.onClick(item.content, absoluteAdapterPosition)
		}
	
	}
}
