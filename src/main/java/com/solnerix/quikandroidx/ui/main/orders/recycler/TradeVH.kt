/*
 * Binds a trade row's three text views from TradeContent. The side-and-price line is coloured by
 * buy or sell.
 */
package com.solnerix.quikandroidx.ui.main.orders.recycler

import androidx.core.content.ContextCompat

import com.solnerix.qui.base.recycler.AdapterCellBackgroundGetter
import com.solnerix.qui.base.recycler.QBaseItemListener
import com.solnerix.quikandroidx.R
import com.solnerix.quikandroidx.databinding.AdapterTradeItemBinding

class TradeVH(binding: AdapterTradeItemBinding) : CommonOrderVH<AdapterTradeItemBinding>(binding) {

    override fun bind(
        item: CommonOrderItem,
        position: Int,
        bg: AdapterCellBackgroundGetter,
        listener: QBaseItemListener<CommonOrderContent>?
    ) {
        // Items that are not TradeItem return early without running the base bind.
        if (item !is TradeItem) return
        super.bind(item, position, bg, listener)
        val content = item.content
        binding.topLeftTV.text = content.topLeftText
        // Here the side colour goes on the bottom-left line, unlike stop orders, where it colours
        // the centre line.
        binding.bottomLeftTV.apply {
            text = content.bottomLeftText
            setTextColor(
                ContextCompat.getColor(
                    binding.root.context,
                    if (content.isSell) R.color.order_item_sell else R.color.order_item_buy
                )
            )
        }
        binding.rightCenterTV.text = content.rightText
    }
}
