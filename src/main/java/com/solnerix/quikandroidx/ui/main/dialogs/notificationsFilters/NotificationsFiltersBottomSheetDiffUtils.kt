/*
 * Ties the generic list-sheet diffing to this dialog's filter content and item types.
 */
package com.solnerix.quikandroidx.ui.main.dialogs.notificationsFilters

import com.solnerix.qui.base.dialogs.listDialogs.BaseListBottomSheetDiffUtils

class NotificationsFiltersBottomSheetDiffUtils:
    BaseListBottomSheetDiffUtils<NotificationsFilterBottomSheetContent, NotificationsFilterBottomSheetItem>() {
}
