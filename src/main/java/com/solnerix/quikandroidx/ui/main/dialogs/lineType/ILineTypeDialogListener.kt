/*
 * Callbacks a line-type dialog sends to its host: a chosen row, then dismissal.
 */
package com.solnerix.quikandroidx.ui.main.dialogs.lineType

import com.solnerix.qui.base.BaseDialogFragmentListener

interface ILineTypeDialogListener : BaseDialogFragmentListener {
    fun onLineTypeSelect(position: Int)
    fun onLineTypeDismiss()
}
