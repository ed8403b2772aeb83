/*
 * Receives the chosen time-frame row plus an action that closes the dialog.
 */
package com.solnerix.quikandroidx.ui.main.dialogs.timeframe

import com.solnerix.qui.base.BaseDialogFragmentListener

interface ITimeFrameDialogListener : BaseDialogFragmentListener {
    fun onTimeFrameSelect(position: Int, onClick: () -> Unit)
}
