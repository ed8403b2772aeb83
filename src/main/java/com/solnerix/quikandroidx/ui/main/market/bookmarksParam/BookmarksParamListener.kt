/*
 * Callback a parent fragment implements to learn a parameter was removed.
 */
package com.solnerix.quikandroidx.ui.main.market.bookmarksParam

interface BookmarksParamListener {

    fun onChangeBookmarkParams()
}
