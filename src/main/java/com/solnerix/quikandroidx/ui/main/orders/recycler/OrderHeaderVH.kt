/*
 * Binds the title row of the orders list. Unlike the detail holders, it checks the item type
 * before calling the base binding, so a non-header item gets neither the base binding nor the
 * title text.
 */
package com.solnerix.quikandroidx.ui.main.orders.recycler

import com.solnerix.qui.base.recycler.AdapterCellBackgroundGetter
import com.solnerix.qui.base.recycler.QBaseItemListener
import com.solnerix.quikandroidx.databinding.AdapterOrderHeaderItemBinding

class OrderHeaderVH(binding: AdapterOrderHeaderItemBinding) :
        CommonOrderVH<AdapterOrderHeaderItemBinding>(binding) {



    override fun bind(
        item: CommonOrderItem,
        position: Int,
        bg: AdapterCellBackgroundGetter,
        listener: QBaseItemListener<CommonOrderContent>?
    ) {
        // This returns before super.bind, so a mismatched item leaves the holder completely
        // untouched.
        if (item !is HeaderItem) return
        super.bind(item, position, bg, listener)

        val headerContent = item.content
        binding.run {
            title.text = headerContent.title
        }
    }
}
