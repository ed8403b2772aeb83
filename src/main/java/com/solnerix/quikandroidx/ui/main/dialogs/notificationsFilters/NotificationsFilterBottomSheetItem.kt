/*
 * Wraps one filter content for the shared bottom-sheet list base, overriding content with the
 * concrete filter content type.
 */
package com.solnerix.quikandroidx.ui.main.dialogs.notificationsFilters

import com.solnerix.qui.base.dialogs.listDialogs.BaseListBottomSheetItem

class NotificationsFilterBottomSheetItem(
    override val content: NotificationsFilterBottomSheetContent
): BaseListBottomSheetItem<NotificationsFilterBottomSheetContent>(content)
