/*
 * Shows the confirmations before an order is cleared or edited. The two dialogs differ only in
 * their title. Neither can be dismissed by tapping outside or pressing back, so the user must
 * choose cancel or proceed, and each button runs the matching callback. The caller supplies the
 * context and the body text.
 */
package com.solnerix.quikandroidx.utils.ui.GraphMP

import android.content.Context
import com.solnerix.qui.base.dialogs.QAlertDialogBuilder
import com.solnerix.quikandroidx.R

object GraphsDialogHelper {
    fun showDialogClearOrder(fragmentContext: Context, message: String, onNegativeBtnClick: () -> Unit, onPositiveBtnClick: () -> Unit){
        QAlertDialogBuilder(fragmentContext)
            .setTitle(R.string.order_miss)
            .setCancelable(false)
            .setBody(message)
            .setNegativeButton(R.string.cancel) { onNegativeBtnClick() }
            .setPositiveButton(R.string.proceed) { onPositiveBtnClick() }
            .build()
            .show()
    }
    fun showDialogEditOrder(fragmentContext: Context, message: String, onNegativeBtnClick: () -> Unit, onPositiveBtnClick: () -> Unit){
        QAlertDialogBuilder(fragmentContext)
            .setTitle(R.string.edit_dialog_title)
            .setCancelable(false)
            .setBody(message)
            .setNegativeButton(R.string.cancel) { onNegativeBtnClick() }
            .setPositiveButton(R.string.proceed) { onPositiveBtnClick() }
            .build()
            .show()
    }
}
