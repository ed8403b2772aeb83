/*
 * Turns order list rows into view holders: the map below links each integer view type to a factory
 * that inflates that row's layout binding and wraps it in its holder. OrderDU goes to the base
 * adapter for comparing items. Four row kinds are handled: plain orders, stop orders, trades and
 * headers.
 */
package com.solnerix.quikandroidx.ui.main.orders.recycler

import android.view.LayoutInflater
import android.view.ViewGroup

import com.solnerix.qui.base.recycler.QBaseAsyncAdapter
import com.solnerix.quikandroidx.databinding.AdapterOrderHeaderItemBinding
import com.solnerix.quikandroidx.databinding.AdapterOrderItemBinding
import com.solnerix.quikandroidx.databinding.AdapterOrderStopItemBinding
import com.solnerix.quikandroidx.databinding.AdapterTradeItemBinding

class OrdersAdapter : QBaseAsyncAdapter<CommonOrderContent, CommonOrderItem, CommonOrderVH<*>>(OrderDU()) {

    // view type -> view holder factory
    override val viewHoldersMap: HashMap<Int, (vg: ViewGroup) -> CommonOrderVH<*>> = hashMapOf(
        0 to ::createOrderVH,
        1 to ::createStopOrderVH,
        2 to ::createTradeVH,
        3 to ::createOrderHeaderVH
    )

    /**
     * Inflating with attachToParent set to false lets RecyclerView attach the row itself. The
     * parent is still passed so the layout params resolve against it.
     */
    fun createOrderVH(parent: ViewGroup) = OrderVH(
        AdapterOrderItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )

    fun createStopOrderVH(parent: ViewGroup) = StopOrderVH(
        AdapterOrderStopItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )

    fun createTradeVH(parent: ViewGroup) = TradeVH(
        AdapterTradeItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )

    fun createOrderHeaderVH(parent: ViewGroup) = OrderHeaderVH(
        AdapterOrderHeaderItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )
}
