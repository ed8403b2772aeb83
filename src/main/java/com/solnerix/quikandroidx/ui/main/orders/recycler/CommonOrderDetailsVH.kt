/*
 * Base view holder for order-detail rows. It first runs the shared binding from QBaseViewHolder,
 * then adds a click handler only to name and trade rows. A click passes the row's content and the
 * position it was bound at to the listener. Header and param rows get no click handler here. A
 * null listener makes clicks do nothing.
 */
package com.solnerix.quikandroidx.ui.main.orders.recycler

import androidx.viewbinding.ViewBinding

import com.solnerix.qui.base.recycler.AdapterCellBackgroundGetter
import com.solnerix.qui.base.recycler.QBaseItemListener
import com.solnerix.qui.base.recycler.QBaseViewHolder

abstract class CommonOrderDetailsVH<B : ViewBinding>(override val binding: B) :
    QBaseViewHolder<CommonOrderDetailContent, CommonOrderDetailItem>(binding) {

    override fun bind(
        item: CommonOrderDetailItem,
        position: Int,
        bg: AdapterCellBackgroundGetter,
        listener: QBaseItemListener<CommonOrderDetailContent>?
    ) {
        super.bind(item, position, bg, listener)
        when (item) {
            is DetailNameItem,
            is DetailTradeItem -> {
                binding.root.run {
                    setOnClickListener {
                        listener?.onClick(item.content, position)
                    }
                }
            }
            else -> Unit
        }
    }
}
