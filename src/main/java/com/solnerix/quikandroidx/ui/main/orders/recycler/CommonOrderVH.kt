/*
 * Base view holder for order-list rows. After the shared binding from QBaseViewHolder, every row
 * except HeaderItem sends taps and long presses to the listener, with the row's content and the
 * position it was bound at.
 */
package com.solnerix.quikandroidx.ui.main.orders.recycler

import androidx.viewbinding.ViewBinding

import com.solnerix.qui.base.recycler.AdapterCellBackgroundGetter
import com.solnerix.qui.base.recycler.QBaseItemListener
import com.solnerix.qui.base.recycler.QBaseViewHolder

abstract class CommonOrderVH<B : ViewBinding>(override val binding: B) :
    QBaseViewHolder<CommonOrderContent, CommonOrderItem>(binding) {

    override fun bind(
        item: CommonOrderItem,
        position: Int,
        bg: AdapterCellBackgroundGetter,
        listener: QBaseItemListener<CommonOrderContent>?
    ) {
        super.bind(item, position, bg, listener)
        when (item) {
            is HeaderItem -> Unit
            else -> {
                binding.root.run {
                    setOnClickListener {
                        listener?.onClick(item.content, position)
                    }
                    setOnLongClickListener {
                        listener?.onLongClick(item.content, position)
                        // Returning true marks the long press as handled, so Android does not also
                        // fire the plain click, even when the listener is null.
                        true
                    }
                }
            }
        }
    }
}
