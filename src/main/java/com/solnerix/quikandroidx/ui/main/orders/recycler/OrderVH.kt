/*
 * Binds one order row of the orders list. Only an OrderItem gets the base binding, and then its
 * four corner texts are copied into four text views. Two of those texts are coloured from flags on
 * the order. The bottom-left text uses a sell or buy colour. The top-right text uses an active or
 * inactive status colour.
 */
package com.solnerix.quikandroidx.ui.main.orders.recycler

import androidx.core.content.ContextCompat
import com.solnerix.qui.base.recycler.AdapterCellBackgroundGetter
import com.solnerix.qui.base.recycler.QBaseItemListener
import com.solnerix.quikandroidx.R
import com.solnerix.quikandroidx.databinding.AdapterOrderItemBinding

class OrderVH(binding: AdapterOrderItemBinding) :
        CommonOrderVH<AdapterOrderItemBinding>(binding) {


    override fun bind(
        item: CommonOrderItem,
        position: Int,
        bg: AdapterCellBackgroundGetter,
        listener: QBaseItemListener<CommonOrderContent>?
    ) {
        // The type is checked before the base binding, so any other item leaves the holder
        // unchanged.
        if (item !is OrderItem) return
        super.bind(item, position, bg, listener)
        val orderContent = item.content
        binding.run {
            topLeftTV.text = orderContent.topLeftText
            bottomLeftTV.run {
                text = orderContent.bottomLeftText
                // Both branches set a colour. For example, a row with isSell false always gets the
                // buy colour, even when the recycled holder last showed a sell order.
                setTextColor(ContextCompat.getColor(root.context, if (orderContent.isSell) R.color.order_item_sell else R.color.order_item_buy))
            }
            topRightTV.run {
                text = orderContent.topRightText
                // The status colour is likewise chosen on every bind from isActive, so it always
                // tracks the current order rather than the holder's previous one.
                setTextColor(ContextCompat.getColor(root.context, if (orderContent.isActive) R.color.order_item_status_active else R.color.order_item_status_inactive))
            }
            bottomRightTV.text = orderContent.bottomRightText

        }
    }


}
