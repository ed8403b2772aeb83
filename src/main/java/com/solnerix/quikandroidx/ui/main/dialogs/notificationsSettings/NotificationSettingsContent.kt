/*
 * Holds one checkbox row's label, whether it can be toggled, and whether it is ticked.
 */
package com.solnerix.quikandroidx.ui.main.dialogs.notificationsSettings

import com.solnerix.qui.base.dialogs.listDialogs.BaseListBottomSheetContent

data class NotificationSettingsContent(val name: String, var isEnabled: Boolean, var isChecked: Boolean) :
    BaseListBottomSheetContent()
