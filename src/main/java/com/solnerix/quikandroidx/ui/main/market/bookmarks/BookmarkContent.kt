/*
 * Holds the bookmark name that the row view shows as its caption.
 */
package com.solnerix.quikandroidx.ui.main.market.bookmarks

import com.solnerix.qui.base.recycler.entiy.QBaseItemContent

data class BookmarkContent(
    val name: String
) : QBaseItemContent() {
}
