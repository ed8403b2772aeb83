/*
 * Binds one trade row of the order detail list. The base binding runs first, and then the trade's
 * info and time strings are copied into two text views.
 */
package com.solnerix.quikandroidx.ui.main.orders.recycler

import com.solnerix.qui.base.recycler.AdapterCellBackgroundGetter
import com.solnerix.qui.base.recycler.QBaseItemListener
import com.solnerix.quikandroidx.databinding.AdapterOrderDetailTradeItemBinding

class OrderDetailTradeVH(binding: AdapterOrderDetailTradeItemBinding) :
        CommonOrderDetailsVH<AdapterOrderDetailTradeItemBinding>(binding) {

    override fun bind(
        item: CommonOrderDetailItem,
        position: Int,
        bg: AdapterCellBackgroundGetter,
        listener: QBaseItemListener<CommonOrderDetailContent>?
    ) {
        super.bind(item, position, bg, listener)
        // Any other detail item type stops here after the base binding, which leaves whatever text
        // the holder showed before.
        if (item !is DetailTradeItem) return


        val detailContent = item.content
        binding.run {
            orderDetailTradeInfo.text = detailContent.tradeInfo
            orderDetailTradeTime.text = detailContent.tradeTime
        }
    }
}
