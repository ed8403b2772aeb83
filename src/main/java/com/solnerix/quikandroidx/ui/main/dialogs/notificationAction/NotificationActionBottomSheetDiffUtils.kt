/*
 * Diff callback for the action list, taking all comparison logic from the base with these types.
 */
package com.solnerix.quikandroidx.ui.main.dialogs.notificationAction

import com.solnerix.qui.base.dialogs.listDialogs.BaseListBottomSheetDiffUtils

class NotificationActionBottomSheetDiffUtils : BaseListBottomSheetDiffUtils<NotificationActionBottomSheetContent, NotificationActionBottomSheetItem>()
