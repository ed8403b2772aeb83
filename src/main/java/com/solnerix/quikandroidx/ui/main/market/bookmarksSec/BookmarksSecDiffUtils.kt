/*
 * Ties the base diff logic to bookmark content and item types.
 */
package com.solnerix.quikandroidx.ui.main.market.bookmarksSec

import com.solnerix.qui.base.recycler.entiy.QBaseDiffUtils

class BookmarksSecDiffUtils: QBaseDiffUtils<BookmarksSecContent, BookmarksSecItem>()
