/*
 * Declares the four actions the sheet can report, each of which receives the instrument code from
 * the view model.
 */
package com.solnerix.quikandroidx.ui.main.dialogs.addSec

import com.solnerix.qui.base.BaseDialogFragmentListener

interface AddSecBottomSheetListener : BaseDialogFragmentListener {
    fun onAddToFavorite(csCode: String)
    fun onOpenInstrument(csCode: String)
    fun onNewNotification(csCode: String)
    fun onNewOrder(csCode: String)
}
