/*
 * Binds a UCode header row in the history list. For a UCodeHeaderHistoryItem it runs the base
 * binding and then shows the item's ucode in tvUCodeName. Other item types return at once and
 * leave the view as it was.
 */
package com.solnerix.quikandroidx.ui.main.more.history.recycler.viewHolders

import com.solnerix.qui.base.recycler.AdapterCellBackgroundGetter
import com.solnerix.qui.base.recycler.QBaseItemListener
import com.solnerix.quikandroidx.databinding.AdapterHistoryUcodeHeaderBinding
import com.solnerix.quikandroidx.ui.main.more.history.entities.HistoryContent
import com.solnerix.quikandroidx.ui.main.more.history.entities.HistoryItem
import com.solnerix.quikandroidx.ui.main.more.history.entities.UCodeHeaderHistoryItem

class UCodeHistoryViewHolder(binding: AdapterHistoryUcodeHeaderBinding): HistoryViewHolder<AdapterHistoryUcodeHeaderBinding>(binding) {

	override fun bind(item: HistoryItem, position: Int, bg: AdapterCellBackgroundGetter, listener: QBaseItemListener<HistoryContent>?) {
		// Returning before super.bind means an item of the wrong type gets no base binding either.
		if (item !is UCodeHeaderHistoryItem)return
		super.bind(item, position, bg, listener)

		binding.tvUCodeName.text = item.content.ucode
	}

}
