/*
 * Receives the chosen action's row index plus the order number and type taken from the sheet's
 * arguments.
 */
package com.solnerix.quikandroidx.ui.main.dialogs.orderAction

import com.solnerix.qui.base.BaseDialogFragmentListener

interface OrderActionBottomSheetListener : BaseDialogFragmentListener {
    fun onOrderActionClick(position: Int, orderNumber: Long, orderType: Int)
}
