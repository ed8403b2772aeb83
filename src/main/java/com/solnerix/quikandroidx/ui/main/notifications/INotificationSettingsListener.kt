/*
 * Callback the settings dialog raises on Cancel, or when saving with notifications switched off.
 */
package com.solnerix.quikandroidx.ui.main.notifications

import com.solnerix.qui.base.BaseDialogFragmentListener

interface INotificationSettingsListener : BaseDialogFragmentListener {
    fun onNotificationSettingsBack()
}
