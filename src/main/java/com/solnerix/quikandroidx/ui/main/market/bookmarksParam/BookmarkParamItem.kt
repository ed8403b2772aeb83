/*
 * Wraps a parameter row's content as an item for the shared recycler base classes.
 */
package com.solnerix.quikandroidx.ui.main.market.bookmarksParam

import com.solnerix.qui.base.recycler.entiy.QBaseItem

class BookmarkParamItem(override val content: BookmarkParamContent) : QBaseItem<BookmarkParamContent>() {

}
