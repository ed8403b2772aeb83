/*
 * Shows a header row with name and subName. When a listener is given, the whole row reports its
 * ccode and scode on click.
 */
package com.solnerix.quikandroidx.ui.main.orders.detailed.recycler.orderData

import android.view.LayoutInflater
import android.view.ViewGroup

import com.solnerix.qui.base.recycler.BaseViewHolder
import com.solnerix.quikandroidx.databinding.AdapterOrderDataHeaderBinding

class OrderDataHeaderViewHolder(inflater: LayoutInflater, parent: ViewGroup?) :
    BaseViewHolder(
        (AdapterOrderDataHeaderBinding.inflate(inflater, parent, false).getRoot())
    ) {
    private val binding = AdapterOrderDataHeaderBinding.bind(rootView)

    fun bind(
        orderData: OrderDataHeader,
        listener: OrderDataHeaderListener?
    ) {
        binding.name.setText(orderData.name)
        binding.subName.setText(orderData.subName)

        // Returning early leaves in place any click listener set by an earlier bind of this reused
        // holder.
        if (listener == null) return

        rootView.setOnClickListener { listener.onHeaderClick(orderData.ccode, orderData.scode) }
    }

    interface OrderDataHeaderListener {
        fun onHeaderClick(ccode :String, scode :String)
    }
}
