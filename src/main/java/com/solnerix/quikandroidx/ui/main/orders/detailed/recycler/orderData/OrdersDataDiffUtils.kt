package com.solnerix.quikandroidx.ui.main.orders.detailed.recycler.orderData

import androidx.recyclerview.widget.DiffUtil

/**
 * Items of [OrderDataAdapter]: [OrderDataHeader], [OrderData] rows and Int separators. A row is
 * the same row when it has the same label; its value may change.
 */
class OrdersDataDiffUtils : DiffUtil.ItemCallback<Any?>() {

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        if (oldItem is OrderData && newItem is OrderData) {
            return oldItem.leftValue == newItem.leftValue
        }
        return oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
}
