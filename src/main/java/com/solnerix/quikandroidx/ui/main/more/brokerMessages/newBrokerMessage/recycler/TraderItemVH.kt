/*
 * Fills one trader row from its TraderContent with the name text and a status dot, and forwards
 * row clicks.
 */
package com.solnerix.quikandroidx.ui.main.more.brokerMessages.newBrokerMessage.recycler

import com.solnerix.qui.base.recycler.AdapterCellBackgroundGetter
import com.solnerix.qui.base.recycler.QBaseItemListener
import com.solnerix.qui.base.recycler.QBaseViewHolder
import com.solnerix.quikandroidx.R
import com.solnerix.quikandroidx.databinding.AdapterTraderLayoutBinding

class TraderItemVH(override val binding: AdapterTraderLayoutBinding) : QBaseViewHolder<TraderContent, TraderItem>(binding) {
    override fun bind(item: TraderItem, position: Int, bg: AdapterCellBackgroundGetter, listener: QBaseItemListener<TraderContent>?) {
        // The base bind runs first, so these views end up with the values set below.
        super.bind(item, position, bg, listener)
        binding.apply {
            nameTrade.text = item.content.fio
            // Active 0 picks the offline dot, and any other value, such as 1 or -1, picks the list
            // dot.
            onlineOffline.setImageResource(if(item.content.active == 0) R.drawable.oval_trades_offline else R.drawable.oval_trade_list)
            // A click reports the position captured at this bind and does nothing when no listener
            // was given.
            root.setOnClickListener { listener?.onClick(item.content, position) }
        }
    }
}
