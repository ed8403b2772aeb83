/*
 * Wraps one row's content so the base list adapter and diff can handle it.
 */
package com.solnerix.quikandroidx.ui.main.dialogs.notificationsSettings

import com.solnerix.qui.base.dialogs.listDialogs.BaseListBottomSheetItem

class NotificationSettingsItem(override val content: NotificationSettingsContent) : BaseListBottomSheetItem<NotificationSettingsContent>(content)
