/*
 * Fills a stop-order row's five text views from its StopOrderContent. The side label is coloured
 * by buy or sell, and the top-right status is coloured by whether the order is active. The base
 * class bind runs before any view is touched.
 */
package com.solnerix.quikandroidx.ui.main.orders.recycler

import androidx.core.content.ContextCompat

import com.solnerix.qui.base.recycler.AdapterCellBackgroundGetter
import com.solnerix.qui.base.recycler.QBaseItemListener
import com.solnerix.quikandroidx.R
import com.solnerix.quikandroidx.databinding.AdapterOrderStopItemBinding

class StopOrderVH(binding: AdapterOrderStopItemBinding) : CommonOrderVH<AdapterOrderStopItemBinding>(binding) {

    override fun bind(
        item: CommonOrderItem,
        position: Int,
        bg: AdapterCellBackgroundGetter,
        listener: QBaseItemListener<CommonOrderContent>?
    ) {
        // An item of any other type leaves the row unchanged, and the base bind is skipped too.
        if (item !is StopOrderItem) return
        super.bind(item, position, bg, listener)
        val content = item.content
        binding.topLeftTV.text = content.topLeftText
        binding.centerLeftTV.apply {
            text = content.centerLeftText
            // The colour resource is resolved against the row's own context. When isSell is false
            // the row gets the buy colour.
            setTextColor(
                ContextCompat.getColor(
                    binding.root.context,
                    if (content.isSell) R.color.order_item_sell else R.color.order_item_buy
                )
            )
        }
        binding.bottomLeftTV.text = content.bottomLeftText
        binding.topRightTV.apply {
            text = content.topRightText
            // An inactive order, whatever its other state, gets the single inactive colour.
            setTextColor(
                ContextCompat.getColor(
                    binding.root.context,
                    if (content.isActive) R.color.order_item_status_active else R.color.order_item_status_inactive
                )
            )
        }
        binding.bottomRightTV.text = content.bottomRightText
    }
}
