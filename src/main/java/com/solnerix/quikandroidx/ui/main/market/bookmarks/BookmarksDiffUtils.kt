/*
 * Supplies the base diff callback, typed for bookmark items, that BookmarksAdapter passes to its
 * async base.
 */
package com.solnerix.quikandroidx.ui.main.market.bookmarks

import com.solnerix.qui.base.recycler.entiy.QBaseDiffUtils

class BookmarksDiffUtils : QBaseDiffUtils<BookmarkContent, BookmarkItem>()
