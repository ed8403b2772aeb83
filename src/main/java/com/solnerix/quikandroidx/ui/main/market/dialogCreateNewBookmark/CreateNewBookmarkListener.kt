/*
 * Callback the bookmark dialog calls after a bookmark add or rename is saved.
 */
package com.solnerix.quikandroidx.ui.main.market.dialogCreateNewBookmark

import com.solnerix.qui.base.BaseDialogFragmentListener

interface CreateNewBookmarkListener: BaseDialogFragmentListener {
    fun onCreateNewBookmarkDone()
}
