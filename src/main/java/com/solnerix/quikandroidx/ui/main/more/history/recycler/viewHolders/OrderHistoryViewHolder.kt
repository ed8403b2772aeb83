/*
 * Binds an order row in the history list. For an OrderHistoryItem it fills in the name, info and
 * time, colours the info text by the operation, and passes row clicks with the item's content and
 * position to the optional listener. Any other item is ignored.
 */
package com.solnerix.quikandroidx.ui.main.more.history.recycler.viewHolders

import com.solnerix.qui.base.recycler.AdapterCellBackgroundGetter
import com.solnerix.qui.base.recycler.QBaseItemListener
import com.solnerix.quikandroidx.R
import com.solnerix.quikandroidx.databinding.AdapterHistoryItemBinding
import com.solnerix.quikandroidx.ui.main.more.history.entities.HistoryContent
import com.solnerix.quikandroidx.ui.main.more.history.entities.HistoryItem
import com.solnerix.quikandroidx.ui.main.more.history.entities.OrderHistoryItem
import com.solnerix.quikandroidx.utils.ui.getResColor

class OrderHistoryViewHolder(binding: AdapterHistoryItemBinding): HistoryViewHolder<AdapterHistoryItemBinding>(binding) {

	override fun bind(item: HistoryItem, position: Int, bg: AdapterCellBackgroundGetter, listener: QBaseItemListener<HistoryContent>?) {
		if (item !is OrderHistoryItem) return

		super.bind(item, position, bg, listener)

		binding.secNameTv.text = item.content.name
		binding.infoTv.text = item.content.info
		// Show the time part of "date time", or the whole value if there is none
		binding.timeTv.text = item.content.date.split(" ").getOrNull(1)?.takeIf { it.isNotEmpty() } ?: item.content.date
		// Only the exact string TRADE_BUY gets the buy colour. Every other operation, including an
		// unknown one, gets the sell colour.
		binding.infoTv.setTextColor(when(item.content.operation){
			"TRADE_BUY"	-> getResColor(R.color.button_buy)
			else		-> getResColor(R.color.button_sell)
		})
		// The click handler is replaced on every bind, so a recycled row reports the content and
		// position from its latest bind. With a null listener the click does nothing.
		binding.root.setOnClickListener {
			listener?.onClick(item.content, position)
		}
	}
}
