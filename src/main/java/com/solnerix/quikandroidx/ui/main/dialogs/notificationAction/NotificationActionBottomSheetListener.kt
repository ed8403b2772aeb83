/*
 * Host callback that receives the tapped row position and the notification sequence number.
 */
package com.solnerix.quikandroidx.ui.main.dialogs.notificationAction

import com.solnerix.qui.base.BaseDialogFragmentListener

interface NotificationActionBottomSheetListener : BaseDialogFragmentListener {
    fun onNotificationActionClick(position: Int,notificationNumber : Long)
}
