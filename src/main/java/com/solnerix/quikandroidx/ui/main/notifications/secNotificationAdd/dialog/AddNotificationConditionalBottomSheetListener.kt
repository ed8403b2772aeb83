/*
 * Callback through which the condition sheet hands its picked value, 0 or 1, to a parent.
 */
package com.solnerix.quikandroidx.ui.main.notifications.secNotificationAdd.dialog

interface AddNotificationConditionalBottomSheetListener {

    fun onConditionalChange(conditional: Int)

}
