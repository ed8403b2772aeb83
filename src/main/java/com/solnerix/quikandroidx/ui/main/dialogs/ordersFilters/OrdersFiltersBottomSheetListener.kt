/*
 * Callback the filters dialog invokes after each toggled filter is saved.
 */
package com.solnerix.quikandroidx.ui.main.dialogs.ordersFilters

import com.solnerix.qui.base.BaseDialogFragmentListener

interface OrdersFiltersBottomSheetListener: BaseDialogFragmentListener {
    fun onFilterChange()
}
