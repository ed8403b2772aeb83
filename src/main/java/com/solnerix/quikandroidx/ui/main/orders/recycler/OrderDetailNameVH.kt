/*
 * View holder for a name row in the order details list. After the base binding, it fills a title
 * view and a subtitle view from DetailNameItem content.
 */
package com.solnerix.quikandroidx.ui.main.orders.recycler

import com.solnerix.qui.base.recycler.AdapterCellBackgroundGetter
import com.solnerix.qui.base.recycler.QBaseItemListener
import com.solnerix.quikandroidx.databinding.AdapterOrderDetailNameItemBinding

class OrderDetailNameVH (binding: AdapterOrderDetailNameItemBinding) :
        CommonOrderDetailsVH<AdapterOrderDetailNameItemBinding>(binding) {
        override fun bind(
            item: CommonOrderDetailItem,
            position: Int,
            bg: AdapterCellBackgroundGetter,
            listener: QBaseItemListener<CommonOrderDetailContent>?
        ) {
            super.bind(item, position, bg, listener)
            // Items of any other type keep only what the base bind set.
            if (item !is DetailNameItem) return
            val content = item.content
            binding.orderDetailNameTitle.setText(content.title)
            binding.orderDetailNameSubtitle.setText(content.subtitle)

        }


    }
