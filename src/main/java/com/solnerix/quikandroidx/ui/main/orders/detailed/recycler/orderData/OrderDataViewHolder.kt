/*
 * Binds one label/value row: the left and right texts come straight from the OrderData, and the
 * right text's color is either the row's own color or the layout's default.
 */
package com.solnerix.quikandroidx.ui.main.orders.detailed.recycler.orderData

import android.view.LayoutInflater
import android.view.ViewGroup

import com.solnerix.qui.base.recycler.BaseViewHolder
import com.solnerix.quikandroidx.databinding.AdapterOrderDataItemBinding

class OrderDataViewHolder(inflater: LayoutInflater, parent: ViewGroup?) :
    BaseViewHolder(AdapterOrderDataItemBinding.inflate(inflater, parent, false).root) {
    private val binding = AdapterOrderDataItemBinding.bind(rootView)
    /**
     * Captured once at construction, before any bind changes it, so a recycled holder can go back
     * to the layout's original color list.
     */
    private val defaultRightTextColors = binding.orderDataRightValue.textColors
    fun bind(orderData: OrderData) {
        binding.apply {
            orderDataLeftValue.text = orderData.leftValue
            orderDataRightValue.text = orderData.rightValue
            // A null color restores the view's default text color; a non-null value
            // is applied.
            orderData.rightTextColor?.let {
                // Setting the color on every bind, in both cases, keeps a reused view from showing
                // the previous row's color.
                orderDataRightValue.setTextColor(it)
            } ?: orderDataRightValue.setTextColor(defaultRightTextColors)
        }
    }
}
