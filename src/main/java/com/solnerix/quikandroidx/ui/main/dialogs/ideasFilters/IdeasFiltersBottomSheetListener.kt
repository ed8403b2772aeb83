/*
 * Host callback invoked after a filter toggle has been saved.
 */
package com.solnerix.quikandroidx.ui.main.dialogs.ideasFilters

import com.solnerix.qui.base.BaseDialogFragmentListener

interface IdeasFiltersBottomSheetListener : BaseDialogFragmentListener {
    fun onFilterChange()
}
