/*
 * Builds the rows of the order action bottom sheet: one view holder factory inflates the row
 * layout and wraps it in OrderActionBottomSheetViewHolder, and diffing goes to
 * OrderActionBottomSheetDiffUtils through the base constructor.
 */
package com.solnerix.quikandroidx.ui.main.dialogs.orderAction

import android.view.LayoutInflater
import android.view.ViewGroup
import com.solnerix.qui.base.dialogs.listDialogs.BaseListBottomSheetAdapter
import com.solnerix.quikandroidx.databinding.AdapterAddSecBottomSheetBinding

class OrderActionBottomSheetAdapter :
    BaseListBottomSheetAdapter<OrderActionBottomSheetContent, OrderActionBottomSheetItem, OrderActionBottomSheetViewHolder>(
        OrderActionBottomSheetDiffUtils()
    ) {

    /**
     * The map holds a single entry, under key 0, whose value is a bound reference to the factory
     * below.
     */
    override val viewHoldersMap = hashMapOf<Int, ((ViewGroup) -> OrderActionBottomSheetViewHolder)>(
        0 to ::createOrderActionBottomSheetViewHolder
    )

    fun createOrderActionBottomSheetViewHolder(parent: ViewGroup): OrderActionBottomSheetViewHolder {
        // Passing parent with attachToRoot false lets the root's layout params resolve against it
        // but leaves attaching the row to the caller.
        val binding = AdapterAddSecBottomSheetBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return OrderActionBottomSheetViewHolder(binding)
    }
}
