/*
 * Feeds a RecyclerView list of mixed items to three view holders. getItemViewType picks a type
 * from the item's class, onCreateViewHolder builds the matching holder, and onBindViewHolder casts
 * the holder and the item back to bind them. The header click listener set through
 * setOrderDataHeaderListener is handed to headers only when they are bound, so it must be set
 * before those rows bind to take effect.
 */
package com.solnerix.quikandroidx.ui.main.orders.detailed.recycler.orderData

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil

import com.solnerix.qui.base.recycler.BaseAsyncAdapter
import com.solnerix.qui.base.recycler.BaseViewHolder

class OrderDataAdapter(inflater: LayoutInflater, itemCallback: DiffUtil.ItemCallback<Any?>) : BaseAsyncAdapter<Any?, BaseViewHolder>(
    inflater, itemCallback) {
    private var orderDataHeaderListener: OrderDataHeaderViewHolder.OrderDataHeaderListener? = null

    fun setOrderDataHeaderListener(listener: OrderDataHeaderViewHolder.OrderDataHeaderListener) {
        this.orderDataHeaderListener = listener
    }

    /**
     * The checks run in order: OrderDataHeader gives 0, OrderData gives 1 and any Int gives 2. For
     * example, the list [header, 0, data] yields the types 0, 2, 1.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return when {
            item is OrderDataHeader -> {
                HEADER_TYPE
            }
            item is OrderData -> {
                ITEM_TYPE
            }
            item is Int -> {
                SEPARATOR_TYPE
            }
            else -> {
                // Anything else, including null, maps to NOT_FOUND, and onCreateViewHolder throws
                // for that type.
                NOT_FOUND
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return when (viewType) {
            HEADER_TYPE -> {
                OrderDataHeaderViewHolder(inflater, parent)
            }
            ITEM_TYPE -> {
                OrderDataViewHolder(inflater, parent)
            }
            SEPARATOR_TYPE -> {
                OrderDataSeparatorViewHolder(inflater, parent)
            }
            else -> {
                throw unknownViewHolderTypeException!!
            }
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        when (getItemViewType(position)) {
            HEADER_TYPE -> {
                val orderDataHeaderViewHolder: OrderDataHeaderViewHolder =
                    holder as OrderDataHeaderViewHolder
                val orderDataHeader: OrderDataHeader = getItem(position) as OrderDataHeader
                orderDataHeaderViewHolder.bind(orderDataHeader, orderDataHeaderListener)
            }
            ITEM_TYPE -> {
                val itemTitleViewHolder: OrderDataViewHolder =
                    holder as OrderDataViewHolder
                itemTitleViewHolder.bind(getItem(position) as OrderData)
            }
            // Separators carry no content, so nothing is bound beyond the cast.
            SEPARATOR_TYPE -> {
                val separatorViewHolder: OrderDataSeparatorViewHolder =
                    holder as OrderDataSeparatorViewHolder
            }
        }
    }

    /**
     * With no payloads the call goes to the base adapter. With any payload the whole row is
     * rebound by the two-argument method, so payload contents are never inspected.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int, payloads: List<Any?>) {
        if (payloads.isNullOrEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else {
            onBindViewHolder(holder, position)
        }
    }

    companion object {
        const val HEADER_TYPE = 0
        const val ITEM_TYPE = 1
        const val SEPARATOR_TYPE = 2
        const val SEPARATOR_ITEM = 0
    }
}
