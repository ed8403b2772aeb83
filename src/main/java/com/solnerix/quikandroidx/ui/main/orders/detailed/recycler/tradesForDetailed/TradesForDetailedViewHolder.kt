/*
 * Shows one trade as a row: quantity and price formatted by QuikUtils for the trade's ccode and
 * scode, joined by the localized "at" string, plus the trade time. A click callback is attached
 * only when a listener is given.
 */
package com.solnerix.quikandroidx.ui.main.orders.detailed.recycler.tradesForDetailed

import android.view.LayoutInflater
import android.view.ViewGroup

import com.solnerix.kmmcore.messageentities.inmessages.orders.orders.Trade
import com.solnerix.qui.base.recycler.BaseViewHolder
import com.solnerix.quikandroidx.R
import com.solnerix.quikandroidx.databinding.AdapterOrderDetailBottomListBinding
import com.solnerix.quikandroidx.utils.QuikUtils
import com.solnerix.quikandroidx.utils.ui.UIExtension
import com.solnerix.qutils.quikTimeString

class TradesForDetailedViewHolder(inflater: LayoutInflater, parent: ViewGroup?) :
    BaseViewHolder(AdapterOrderDetailBottomListBinding.inflate(inflater, parent, false).root) {
    private val binding = AdapterOrderDetailBottomListBinding.bind(rootView)
    fun bind(trade: Trade, listener: TradesForDetailedListener?) {
        binding.apply {
            val qty = QuikUtils.getQty(trade.ccode, trade.scode, trade.qty)
            val atString = UIExtension.getResString(R.string.order_at)
            val priceNameString = QuikUtils.getPrice(trade.ccode, trade.scode, trade.price)
            // Unlike an order row, there is no type word and the price is always shown, so the
            // line is always "qty at price".
            idPrice.text = "$qty $atString $priceNameString"

            idDate.text = trade.qtime.quikTimeString()
        }
        // A null listener ends the bind before any click handler is set.
        listener ?: return
        rootView.setOnClickListener {
            listener.onTradeClick(trade)
        }
    }

    /**
     * Callback for a tap on a trade row; it receives the Trade that was bound.
     */
    interface TradesForDetailedListener {
        fun onTradeClick(trade: Trade)
    }
}
