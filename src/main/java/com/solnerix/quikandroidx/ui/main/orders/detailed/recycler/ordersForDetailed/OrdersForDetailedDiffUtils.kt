package com.solnerix.quikandroidx.ui.main.orders.detailed.recycler.ordersForDetailed

import androidx.recyclerview.widget.DiffUtil

import com.solnerix.kmmcore.messageentities.inmessages.orders.orders.Order

/**
 * Items of [OrdersForDetailedAdapter]: an Int header and [Order] rows. An order is the same row
 * when it has the same number and class code.
 */
class OrdersForDetailedDiffUtils : DiffUtil.ItemCallback<Any>() {

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        if (oldItem is Order && newItem is Order) {
            return oldItem.number == newItem.number && oldItem.ccode == newItem.ccode
        }
        return oldItem == newItem
    }

    /**
     * Data-class equality of an Order covers only its key, so the contents are compared field by
     * field with BaseOrder.compareTo.
     */
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        if (oldItem is Order && newItem is Order) {
            return oldItem.compareTo(newItem)
        }
        return oldItem == newItem
    }
}
