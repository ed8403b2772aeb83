/*
 * Wraps a BookmarkContent as a list item and adds a removal flag that defaults to true.
 */
package com.solnerix.quikandroidx.ui.main.market.bookmarks

import com.solnerix.qui.base.recycler.entiy.QBaseItem

class BookmarkItem(override val content: BookmarkContent) :
    QBaseItem<BookmarkContent>() {

    var isAccessToRemove = true
}
