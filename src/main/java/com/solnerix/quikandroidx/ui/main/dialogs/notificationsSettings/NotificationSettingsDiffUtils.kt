/*
 * Diffs notification rows using only comparison logic inherited from its base type.
 */
package com.solnerix.quikandroidx.ui.main.dialogs.notificationsSettings

import com.solnerix.qui.base.dialogs.listDialogs.BaseListBottomSheetDiffUtils

class NotificationSettingsDiffUtils : BaseListBottomSheetDiffUtils<NotificationSettingsContent, NotificationSettingsItem>()
