/*
 * Binds a date header row in the history list. For a DateHeaderHistoryItem it runs the base
 * binding and then shows the item's date string in tvDate. Any other item type leaves the view
 * untouched.
 */
package com.solnerix.quikandroidx.ui.main.more.history.recycler.viewHolders

import com.solnerix.qui.base.recycler.AdapterCellBackgroundGetter
import com.solnerix.qui.base.recycler.QBaseItemListener
import com.solnerix.quikandroidx.databinding.AdapterHistoryDateHeaderBinding
import com.solnerix.quikandroidx.ui.main.more.history.entities.DateHeaderHistoryItem
import com.solnerix.quikandroidx.ui.main.more.history.entities.HistoryContent
import com.solnerix.quikandroidx.ui.main.more.history.entities.HistoryItem

class DateHistoryViewHolder(binding: AdapterHistoryDateHeaderBinding): HistoryViewHolder<AdapterHistoryDateHeaderBinding>(binding) {

	override fun bind(item: HistoryItem, position: Int, bg: AdapterCellBackgroundGetter, listener: QBaseItemListener<HistoryContent>?) {
		// The return comes before super.bind, so an item of the wrong type also skips the base
		// binding.
		if (item !is DateHeaderHistoryItem)return
		super.bind(item, position, bg, listener)

		binding.tvDate.text = item.content.date
	}
}
