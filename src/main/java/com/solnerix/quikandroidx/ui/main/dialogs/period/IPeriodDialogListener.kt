/*
 * Host callback for a tapped period row; calling onRowClick lets the host dismiss the dialog.
 */
package com.solnerix.quikandroidx.ui.main.dialogs.period

import com.solnerix.qui.base.BaseDialogFragmentListener

interface IPeriodDialogListener: BaseDialogFragmentListener {
    fun onPeriodSelect(
        position: Int,
        onRowClick: () -> Unit
    )
}
