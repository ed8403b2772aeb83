/*
 * Fills one action row with its icon, its caption and a click handler that passes the row's
 * content and position to the listener.
 */
package com.solnerix.quikandroidx.ui.main.dialogs.notificationAction

import androidx.core.content.ContextCompat
import com.solnerix.qui.base.dialogs.listDialogs.BaseListBottomSheetViewHolder
import com.solnerix.qui.base.recycler.AdapterCellBackgroundGetter
import com.solnerix.qui.base.recycler.QBaseItemListener
import com.solnerix.quikandroidx.databinding.AdapterAddSecBottomSheetBinding

class NotificationActionBottomSheetViewHolder(override val binding: AdapterAddSecBottomSheetBinding) :
    BaseListBottomSheetViewHolder<NotificationActionBottomSheetContent, NotificationActionBottomSheetItem>(binding) {

    override fun bind(
        item: NotificationActionBottomSheetItem,
        position: Int,
        bg: AdapterCellBackgroundGetter,
        listener: QBaseItemListener<NotificationActionBottomSheetContent>?
    ) {
        super.bind(item,position,bg,listener)
        with(binding) {
            // iconId must be a drawable resource id, and the drawable is set as the view's
            // background.
            ivIcon.setBackground(
                ContextCompat.getDrawable(binding.root.context, item.content.iconId)
            )
            tvCaption.text = item.content.name

            root.setOnClickListener {
                // Reads the position at tap time instead of using the bound position, and the
                // fragment treats position 1 as the kill action.
                listener?.onClick(item.content, absoluteAdapterPosition)
            }
        }
    }
}
