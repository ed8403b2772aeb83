/*
 * The host implements this to react each time the user toggles a filter row.
 */
package com.solnerix.quikandroidx.ui.main.dialogs.notificationsFilters

import com.solnerix.qui.base.BaseDialogFragmentListener

interface NotificationsFiltersBottomSheetListener: BaseDialogFragmentListener {
    fun onFilterChange()
}
