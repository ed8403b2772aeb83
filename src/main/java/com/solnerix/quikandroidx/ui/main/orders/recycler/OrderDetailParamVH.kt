/*
 * Binds one name/value parameter row of the order detail list. The base binding runs first. The
 * row's name and value are then written to two text views. The value's colour comes from the item
 * when it carries one, and from a fixed default resource otherwise.
 */
package com.solnerix.quikandroidx.ui.main.orders.recycler

import androidx.core.content.ContextCompat
import com.solnerix.qui.base.recycler.AdapterCellBackgroundGetter
import com.solnerix.qui.base.recycler.QBaseItemListener
import com.solnerix.quikandroidx.R
import com.solnerix.quikandroidx.databinding.AdapterOrderDetailParamItemBinding

class OrderDetailParamVH(binding: AdapterOrderDetailParamItemBinding) :
        CommonOrderDetailsVH<AdapterOrderDetailParamItemBinding>(binding) {

    override fun bind(
        item: CommonOrderDetailItem,
        position: Int,
        bg: AdapterCellBackgroundGetter,
        listener: QBaseItemListener<CommonOrderDetailContent>?
    ) {
        super.bind(item, position, bg, listener)
        // The base binding has already run for every item, so a non-parameter item only skips the
        // text and colour updates below.
        if (item !is DetailParamItem) return
        val detailContent = item.content

        binding.run {
            orderDetailParamName.text = detailContent.paramName

            orderDetailParamValue.text = detailContent.paramValue
            // The item's colour is converted to Int and used as a colour resource id. Because the
            // default is applied whenever it is null, every bind sets a colour, so a recycled
            // holder never keeps a previous row's colour.
            orderDetailParamValue.setTextColor(
                detailContent.paramValueColor?.toInt()?.let {
                    ContextCompat.getColor(orderDetailParamValue.context, it)
                } ?:
                ContextCompat.getColor(orderDetailParamValue.context, R.color.order_detail_param_item_value)
            )


        }
    }
}
