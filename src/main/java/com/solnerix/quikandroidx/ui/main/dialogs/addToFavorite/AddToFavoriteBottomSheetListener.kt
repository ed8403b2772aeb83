/*
 * Lets the host react after a bookmark's membership is toggled.
 */
package com.solnerix.quikandroidx.ui.main.dialogs.addToFavorite

import com.solnerix.qui.base.BaseDialogFragmentListener

interface AddToFavoriteBottomSheetListener: BaseDialogFragmentListener {

    fun onFavoriteChange()
}
