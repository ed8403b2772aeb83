/*
 * Wraps one bookmark security's content as a generic list item.
 */
package com.solnerix.quikandroidx.ui.main.market.bookmarksSec

import com.solnerix.qui.base.recycler.entiy.QBaseItem

class BookmarksSecItem(override val content: BookmarksSecContent) : QBaseItem<BookmarksSecContent>()
