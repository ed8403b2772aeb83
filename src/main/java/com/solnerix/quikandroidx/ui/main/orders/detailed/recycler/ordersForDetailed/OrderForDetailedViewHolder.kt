/*
 * Shows one order as a row in a list: a single summary line plus the order time, with an optional
 * click callback. The text is built from quantity and price formatted by QuikUtils for the order's
 * ccode and scode, joined by the localized "at" string and the order type.
 */
package com.solnerix.quikandroidx.ui.main.orders.detailed.recycler.ordersForDetailed

import android.view.LayoutInflater
import android.view.ViewGroup

import com.solnerix.kmmcore.messageentities.inmessages.orders.orders.Order
import com.solnerix.qui.base.recycler.BaseViewHolder
import com.solnerix.quikandroidx.R
import com.solnerix.quikandroidx.databinding.AdapterTradeDetailBottomListBinding
import com.solnerix.quikandroidx.utils.QuikUtils
import com.solnerix.quikandroidx.utils.ui.UIExtension
import com.solnerix.qutils.quikTimeString

class OrderForDetailedViewHolder(inflater: LayoutInflater, parent: ViewGroup?) :
    BaseViewHolder(AdapterTradeDetailBottomListBinding.inflate(inflater, parent, false).root) {

    private val binding = AdapterTradeDetailBottomListBinding.bind(rootView)
    fun bind(order: Order, listener: OrderForDetailedListener?) {
        binding.apply {
            val ccode: String = order.ccode
            val scode: String = order.scode
            val qty = QuikUtils.getQty(ccode, scode, order.qty)
            val atString = UIExtension.getResString(R.string.order_at)

            val typeString = QuikUtils.OrderUtils.getOrderType(order)
            // Only limit orders get a price, with a leading space as separator; for other orders
            // the type string ends the line with no trailing space.
            val priceString =
                if (QuikUtils.OrderUtils.isLimit(order)) " " + QuikUtils.getPrice(
                    ccode,
                    scode,
                    order.price,
                ) else ""
            idName.text = "$qty $atString $typeString$priceString"
            idTime.text = order.qtime.quikTimeString()
        }
        // With no listener, the method returns before a click handler is registered.
        listener ?: return
        rootView.setOnClickListener {
            listener.onOrderClick(order)
        }
    }

    /**
     * Callback for a tap on an order row; it receives the same Order that was bound.
     */
    interface OrderForDetailedListener {
        fun onOrderClick(order: Order)
    }
}
