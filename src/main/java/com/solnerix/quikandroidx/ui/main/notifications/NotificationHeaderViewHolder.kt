/*
 * Binds a header row: after the base binding, it shows the content's icon as the image view's
 * background and the name as the title text.
 */
package com.solnerix.quikandroidx.ui.main.notifications

import androidx.core.content.ContextCompat

import com.solnerix.qui.base.recycler.AdapterCellBackgroundGetter
import com.solnerix.qui.base.recycler.QBaseItemListener
import com.solnerix.quikandroidx.databinding.ItemNotificationHeaderBinding

class NotificationHeaderViewHolder(binding: ItemNotificationHeaderBinding):
    CommonNotificationViewHolder<ItemNotificationHeaderBinding>(binding) {

    override fun bind(
        item: CommonNotificationItem,
        position: Int,
        bg: AdapterCellBackgroundGetter,
        listener: QBaseItemListener<CommonNotificationContent>?
    ) {
        super.bind(item, position, bg, listener)

        // The type check smart-casts item, so content is the header content; any other item keeps
        // only the base binding.
        if (item !is NotificationHeaderItem) {
            return
        }

        val binding = binding
        // iconId is resolved as a drawable against the row's own context.
        binding.ivNotificationHeader.background = ContextCompat.getDrawable(binding.root.context, item.content.iconId)
        binding.tvNotificationHeader.text = item.content.name
    }
}
