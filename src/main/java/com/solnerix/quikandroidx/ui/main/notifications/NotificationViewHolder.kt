/*
 * Binds one notification row: after the base binding, it fills four corner texts from the item's
 * content, colours the top-right value, and sends taps and long presses to the listener.
 */
package com.solnerix.quikandroidx.ui.main.notifications

import androidx.core.content.ContextCompat
import com.solnerix.qui.base.recycler.AdapterCellBackgroundGetter
import com.solnerix.qui.base.recycler.QBaseItemListener
import com.solnerix.quikandroidx.databinding.ItemNotificationBinding

class NotificationViewHolder(binding: ItemNotificationBinding) :
    CommonNotificationViewHolder<ItemNotificationBinding>(binding) {

    override fun bind(
        item: CommonNotificationItem,
        position: Int,
        bg: AdapterCellBackgroundGetter,
        listener: QBaseItemListener<CommonNotificationContent>?
    ) {
        super.bind(item, position, bg, listener)
        // Only a NotificationItem with a listener gets texts and handlers here; anything else gets
        // just the base binding.
        if (item !is NotificationItem || listener == null) return
        binding.apply {
            tvNotificationTopLeftValue.text = item.content.topLeftValue
            tvNotificationBottomLeftValue.text = item.content.bottomLeftValue
            tvNotificationTopRightValue.text = item.content.topRightValue
            tvNotificationBottomRightValue.text = item.content.bottomRightValue
            // topRightValueColorId must be a colour resource id; getColor throws for an unknown
            // id.
            tvNotificationTopRightValue.setTextColor(
                ContextCompat.getColor(
                    root.context,
                    item.content.topRightValueColorId
                )
            )
            // The position is read when the click happens, so it follows later moves of the row.
            root.setOnClickListener { listener.onClick(item.content, absoluteAdapterPosition) }
            root.setOnLongClickListener {
                listener.onLongClick(item.content, absoluteAdapterPosition)
                // Returning true consumes the long press, so no click follows it.
                true
            }
        }
    }
}
