/*
 * Fills one action row with its icon and caption, and turns a tap into a listener call that
 * carries the row's content.
 */
package com.solnerix.quikandroidx.ui.main.dialogs.orderAction

import androidx.core.content.ContextCompat
import com.solnerix.qui.base.dialogs.listDialogs.BaseListBottomSheetViewHolder
import com.solnerix.qui.base.recycler.AdapterCellBackgroundGetter
import com.solnerix.qui.base.recycler.QBaseItemListener
import com.solnerix.quikandroidx.databinding.AdapterAddSecBottomSheetBinding

class OrderActionBottomSheetViewHolder(override val binding: AdapterAddSecBottomSheetBinding) :
    BaseListBottomSheetViewHolder<OrderActionBottomSheetContent, OrderActionBottomSheetItem>(binding) {

    override fun bind(
        item: OrderActionBottomSheetItem,
        position: Int,
        bg: AdapterCellBackgroundGetter,
        listener: QBaseItemListener<OrderActionBottomSheetContent>?
    ) {
        super.bind(item, position, bg, listener)
        binding.apply {
            // The icon is set as the view's background, and iconId must be a valid drawable
            // resource, or ContextCompat.getDrawable throws.
            ivIcon.background =
                ContextCompat.getDrawable(root.context, item.content.iconId)

            tvCaption.text = item.content.name
            root.setOnClickListener {
                // The position is read when the click happens rather than when the row is bound,
                // so it reflects any moves since binding.
                listener?.onClick(item.content, absoluteAdapterPosition)
            }
        }
    }

}
