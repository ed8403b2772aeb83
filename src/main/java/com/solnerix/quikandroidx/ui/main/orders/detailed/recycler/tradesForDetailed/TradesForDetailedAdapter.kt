/*
 * Shows a list of Any items in which Int items become header rows and Trade items become trade
 * rows. getItemViewType maps each item to a view type, and the same constant then picks the holder
 * in onCreateViewHolder and the binding branch in onBindViewHolder. The trade listener set through
 * setListener is handed to each trade row when it is bound.
 */
package com.solnerix.quikandroidx.ui.main.orders.detailed.recycler.tradesForDetailed

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil

import com.solnerix.kmmcore.messageentities.inmessages.orders.orders.Trade
import com.solnerix.qui.base.recycler.BaseAsyncAdapter
import com.solnerix.qui.base.recycler.BaseViewHolder

class TradesForDetailedAdapter(
    inflater: LayoutInflater,
    itemCallback: DiffUtil.ItemCallback<Any>
) : BaseAsyncAdapter<Any, BaseViewHolder>(inflater, itemCallback) {

    private var HEADER_TYPE = 0
    private val TRADE_TYPE = 1
    private var listener: TradesForDetailedViewHolder.TradesForDetailedListener? = null

    /**
     * Items of any other type yield NOT_FOUND, which has no holder, so creating a view for it
     * throws.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is Int -> HEADER_TYPE
            is Trade -> TRADE_TYPE
            else -> NOT_FOUND
        }
    }

    /**
     * The listener is read during binding, so it reaches a row only when that row is next bound.
     */
    fun setListener(listener: TradesForDetailedViewHolder.TradesForDetailedListener) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
        when (viewType) {
            HEADER_TYPE -> TradesForDetailedHeaderViewHolder(inflater, parent)
            TRADE_TYPE -> TradesForDetailedViewHolder(inflater, parent)
            else -> throw unknownViewHolderTypeException!!
        }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // Headers have no branch and get no data from the adapter.
        when (getItemViewType(position)) {
            TRADE_TYPE -> {
                val tradeViewHolder = holder as TradesForDetailedViewHolder
                tradeViewHolder.bind(getItem(position) as Trade, listener)
            }
        }
    }

    override fun onBindViewHolder(
        holder: BaseViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // Partial updates are not handled separately: a non-empty payload rebinds the whole row,
        // while an empty one is left to the base class.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else {
            onBindViewHolder(holder, position)
        }
    }
}
