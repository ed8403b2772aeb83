/*
 * Builds the adapter for the notification settings list, where every row uses view type 0; that
 * type's factory inflates the checkbox row layout and wraps it in a view holder.
 */
package com.solnerix.quikandroidx.ui.main.dialogs.notificationsSettings

import android.view.LayoutInflater
import android.view.ViewGroup
import com.solnerix.qui.base.dialogs.listDialogs.BaseListBottomSheetAdapter
import com.solnerix.quikandroidx.databinding.AdapterNotificationSettingsBottomSheetBinding

class NotificationsSettingsAdapter : BaseListBottomSheetAdapter<NotificationSettingsContent, NotificationSettingsItem, NotificationSettingsViewHolder>(
    NotificationSettingsDiffUtils()
    ) {
    /**
     * Maps view type 0 to its factory; this is the map's only entry.
     */
    override val viewHoldersMap: HashMap<Int, (parent: ViewGroup) -> NotificationSettingsViewHolder> = hashMapOf(
        0 to this::createNotificationSettingsViewHolder
    )

    private fun createNotificationSettingsViewHolder(parent: ViewGroup): NotificationSettingsViewHolder {
        // Inflated with attachToRoot false, so the parent's layout params apply without adding the
        // view here.
        val binding = AdapterNotificationSettingsBottomSheetBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return NotificationSettingsViewHolder(binding)
    }

}
