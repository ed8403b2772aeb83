/*
 * Callback the edit dialog invokes after saving a name and before dismissing.
 */
package com.solnerix.quikandroidx.ui.main.dialogs.editClientCodeName

import com.solnerix.qui.base.BaseDialogFragmentListener

interface EditClientCodeNameListener : BaseDialogFragmentListener {
    fun onEditClientCodeNameDone()
}
