/*
 * Binds an instrument notification row by filling two text lines and setting a click that reports
 * the row's content to the listener.
 */
package com.solnerix.quikandroidx.ui.main.notifications.notificationDetailed

import com.solnerix.qui.base.recycler.AdapterCellBackgroundGetter
import com.solnerix.qui.base.recycler.QBaseItemListener
import com.solnerix.quikandroidx.databinding.ItemNotificationDetailedInstrumentBinding

class NotificationDetailedInstrumentViewHolder(binding: ItemNotificationDetailedInstrumentBinding) :
    CommonNotificationDetailedViewHolder<ItemNotificationDetailedInstrumentBinding>(binding) {

    override fun bind(
        item: CommonNotificationDetailedItem,
        position: Int,
        bg: AdapterCellBackgroundGetter,
        listener: QBaseItemListener<CommonNotificationDetailedContent>?
    ) {
        super.bind(item, position, bg, listener)

        // With a null listener or a different item type, the texts are left unset as well, not
        // just the click.
        if (item !is NotificationDetailedInstrumentItem || listener == null) return

        binding.apply {

            tvTopValue.text = item.content.topValue
            tvBottomValue.text = item.content.bottomValue

            root.setOnClickListener {
                // absoluteAdapterPosition is read when the click happens, so it reflects any moves
                // made since binding.
                listener.onClick(item.content, absoluteAdapterPosition)
            }
        }
    }

}
