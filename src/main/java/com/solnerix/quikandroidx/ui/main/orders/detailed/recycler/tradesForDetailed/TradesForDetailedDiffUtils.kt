package com.solnerix.quikandroidx.ui.main.orders.detailed.recycler.tradesForDetailed

import androidx.recyclerview.widget.DiffUtil

import com.solnerix.kmmcore.messageentities.inmessages.orders.orders.Trade

/**
 * Items of [TradesForDetailedAdapter]: an Int header and [Trade] rows. A trade is the same row
 * when it has the same number and class code.
 */
class TradesForDetailedDiffUtils : DiffUtil.ItemCallback<Any>() {

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        if (oldItem is Trade && newItem is Trade) {
            return oldItem.number == newItem.number && oldItem.ccode == newItem.ccode
        }
        return oldItem == newItem
    }

    /**
     * Data-class equality of a Trade covers only its key, so the contents are compared field by
     * field with BaseOrder.compareTo.
     */
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        if (oldItem is Trade && newItem is Trade) {
            return oldItem.compareTo(newItem)
        }
        return oldItem == newItem
    }
}
