/*
 * Holds one action row's caption text and the drawable resource id used for its icon.
 */
package com.solnerix.quikandroidx.ui.main.dialogs.notificationAction

import com.solnerix.qui.base.dialogs.listDialogs.BaseListBottomSheetContent

data class NotificationActionBottomSheetContent(
    val name : String,
    val iconId : Int
) : BaseListBottomSheetContent()
