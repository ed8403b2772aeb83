/*
 * View holder for a header row in the order details list. bind first runs the base binding and
 * then writes the item's title straight into the root view, so the layout's root must accept
 * setText.
 */
package com.solnerix.quikandroidx.ui.main.orders.recycler

import com.solnerix.qui.base.recycler.AdapterCellBackgroundGetter
import com.solnerix.qui.base.recycler.QBaseItemListener
import com.solnerix.quikandroidx.databinding.AdapterOrderDetailHeaderItemBinding

class OrderDetailHeaderVH(binding: AdapterOrderDetailHeaderItemBinding) :
    CommonOrderDetailsVH<AdapterOrderDetailHeaderItemBinding>(binding) {
        override fun bind(
            item: CommonOrderDetailItem,
            position: Int,
            bg: AdapterCellBackgroundGetter,
            listener: QBaseItemListener<CommonOrderDetailContent>?
        ) {
            super.bind(item, position, bg, listener)
            // Items of any other type keep only what the base binding applied.
            if (item !is DetailHeaderItem) return
            val content = item.content


            binding.root.setText(content.title)

        }
}
