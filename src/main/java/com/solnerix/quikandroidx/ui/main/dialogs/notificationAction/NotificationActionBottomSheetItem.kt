/*
 * Wraps one NotificationActionBottomSheetContent as a list item and exposes it as content.
 */
package com.solnerix.quikandroidx.ui.main.dialogs.notificationAction

import com.solnerix.qui.base.dialogs.listDialogs.BaseListBottomSheetItem

class NotificationActionBottomSheetItem(override val content : NotificationActionBottomSheetContent) :
    BaseListBottomSheetItem<NotificationActionBottomSheetContent>(content)
