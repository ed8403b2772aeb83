/*
 * Binds one notification row to a checkbox and reports each user toggle through the item listener,
 * along with the row's adapter position.
 */
package com.solnerix.quikandroidx.ui.main.dialogs.notificationsSettings

import com.solnerix.qui.base.dialogs.listDialogs.BaseListBottomSheetViewHolder
import com.solnerix.qui.base.recycler.AdapterCellBackgroundGetter
import com.solnerix.qui.base.recycler.QBaseItemListener
import com.solnerix.quikandroidx.databinding.AdapterNotificationSettingsBottomSheetBinding

class NotificationSettingsViewHolder(override val binding: AdapterNotificationSettingsBottomSheetBinding) :
    BaseListBottomSheetViewHolder<NotificationSettingsContent, NotificationSettingsItem>(binding) {

    override fun bind(
        item: NotificationSettingsItem,
        position: Int,
        bg: AdapterCellBackgroundGetter,
        listener: QBaseItemListener<NotificationSettingsContent>?
    ) {
        super.bind(item, position, bg, listener)
        // Detach the old listener first, or setting isChecked below on a recycled view would fire
        // it and report a toggle the user never made.
        binding.msCheck.setOnCheckedChangeListener(null)
        binding.msCheck.text = item.content.name
        binding.msCheck.isChecked = item.content.isChecked
        binding.msCheck.isEnabled = item.content.isEnabled
        // The new checked value is ignored; the receiver only gets the position and must flip its
        // own state.
        binding.msCheck.setOnCheckedChangeListener { _, _ ->
           listener?.onClick(item.content, absoluteAdapterPosition)
        }
    }
}
