/*
 * Keeps the dialog's two switches, active and trades: book loads them from the notification
 * service, createList turns them into rows, the toggle methods change them, and save writes them
 * back. The trades row starts enabled only when the service can be touched and active is on.
 */
package com.solnerix.quikandroidx.ui.main.dialogs.notificationsSettings

import com.solnerix.kmmcore.services.notificationsservice.INotificationService
import com.solnerix.qui.base.dialogs.listDialogs.BaseListDialogViewModel
import com.solnerix.quikandroidx.R
import com.solnerix.quikandroidx.utils.ui.UIExtension

class NotificationsSettingsViewModel(private val notificationService: INotificationService) :
    BaseListDialogViewModel<NotificationSettingsItem>() {
    private var isActiveChecked = false

    private var isActiveEnable = false

    private var isTradeChecked = false

    private var isTradeEnable = false

    override fun book() {
        super.book()
        val settings = notificationService.settings
        isActiveChecked = settings.inService == 1
        isActiveEnable = notificationService.canBeTouched()
        // Example: canBeTouched false gives false whatever inService holds; true with inService 1
        // gives true, with 0 gives false.
        isTradeEnable = if(!isActiveEnable) isActiveEnable else isActiveChecked
        isTradeChecked = settings.type8 == 1
        showData()
    }


    override fun createList(): ArrayList<NotificationSettingsItem> {
        val list = arrayListOf<NotificationSettingsItem>()
        list.add(createActiveItem())
        list.add(createTradesItem())
        return list
    }

    private fun createActiveItem(): NotificationSettingsItem {
        val content = NotificationSettingsContent(UIExtension.getResString(R.string.notification_settings_active), isActiveEnable, isActiveChecked)
        return NotificationSettingsItem(content)
    }

    private fun createTradesItem(): NotificationSettingsItem {
        val content = NotificationSettingsContent(UIExtension.getResString(R.string.notification_settings_trade), isTradeEnable, isTradeChecked)
        return NotificationSettingsItem(content)
    }

    fun onActiveCheckedChange() {
        isActiveChecked = !isActiveChecked
        // Turning active off disables the trades row but keeps its checked value, which save still
        // writes.
        isTradeEnable = isActiveChecked
        // Rebuilds the rows so the trades row's enabled state changes on screen.
        showData()
    }

    fun onTradeCheckedChange() {
        // No redraw here: the checkbox already shows the new state, so only the flag changes.
        isTradeChecked = !isTradeChecked
    }

    fun save() {
        val settings = notificationService.settings
        // Each flag maps to 1 or 0 in the service's settings object, which is then sent back.
        settings.inService = if(isActiveChecked) 1 else 0
        settings.type8 = if(isTradeChecked) 1 else 0
        notificationService.sendSettings(settings)
    }

}
