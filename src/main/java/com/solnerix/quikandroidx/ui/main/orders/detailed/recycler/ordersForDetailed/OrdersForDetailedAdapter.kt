/*
 * Shows a list of Any items in which Int items become header rows and Order items become order
 * rows. The item type chosen in getItemViewType decides both which holder onCreateViewHolder
 * builds and whether onBindViewHolder binds data. Headers are created but get no data here. A
 * listener stored through setListener is passed to each order row when that row is bound.
 */
package com.solnerix.quikandroidx.ui.main.orders.detailed.recycler.ordersForDetailed

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil

import com.solnerix.kmmcore.messageentities.inmessages.orders.orders.Order
import com.solnerix.qui.base.recycler.BaseAsyncAdapter
import com.solnerix.qui.base.recycler.BaseViewHolder

class OrdersForDetailedAdapter(
    inflater: LayoutInflater,
    itemCallback: DiffUtil.ItemCallback<Any>
) :
    BaseAsyncAdapter<Any, BaseViewHolder>(inflater, itemCallback) {

    private var HEADER_TYPE = 0
    private val ITEM_TYPE = 1
    private var listener: OrderForDetailedViewHolder.OrderForDetailedListener? = null

    /**
     * Any item that is neither Int nor Order maps to NOT_FOUND, and onCreateViewHolder then
     * throws.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is Int -> HEADER_TYPE
            is Order -> ITEM_TYPE
            else -> NOT_FOUND
        }
    }

    /**
     * Rows that are already bound keep the listener they had until they are bound again.
     */
    fun setListener(listener: OrderForDetailedViewHolder.OrderForDetailedListener) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
        when (viewType) {
            HEADER_TYPE -> OrdersForDetailedHeaderViewHolder(inflater, parent)
            ITEM_TYPE -> OrderForDetailedViewHolder(inflater, parent)
            else -> throw unknownViewHolderTypeException!!
        }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // Only order rows are bound; a header position matches no branch and is left as inflated.
        when (getItemViewType(position)) {
            ITEM_TYPE -> {
                val orderViewHolder = holder as OrderForDetailedViewHolder
                orderViewHolder.bind(getItem(position) as Order, listener)
            }
        }
    }

    override fun onBindViewHolder(
        holder: BaseViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // An empty payload list is passed to the base class; any payload at all causes a full
        // rebind through the two-argument method, and the payload contents are not looked at.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else {
            onBindViewHolder(holder, position)
        }
    }
}
