/*
 * Holds one filter row's label and a mutable checked flag that the view holder writes back
 * whenever the checkbox toggles.
 */
package com.solnerix.quikandroidx.ui.main.dialogs.notificationsFilters

import com.solnerix.qui.base.dialogs.listDialogs.BaseListBottomSheetContent

data class NotificationsFilterBottomSheetContent (
    val name: String,
    var isChecked: Boolean
):BaseListBottomSheetContent()
