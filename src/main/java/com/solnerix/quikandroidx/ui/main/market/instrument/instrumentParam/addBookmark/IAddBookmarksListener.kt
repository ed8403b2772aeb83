/*
 * Callbacks that a host implements to receive bookmark picks and confirmation from the
 * add-bookmarks dialog.
 */
package com.solnerix.quikandroidx.ui.main.market.instrument.instrumentParam.addBookmark

import com.solnerix.qui.base.BaseDialogFragmentListener

interface IAddBookmarksListener : BaseDialogFragmentListener {
    fun addItemToCsCodes(bookmarkName: String, csCode: String)
    fun onAddBookMarksSuccess()
}
