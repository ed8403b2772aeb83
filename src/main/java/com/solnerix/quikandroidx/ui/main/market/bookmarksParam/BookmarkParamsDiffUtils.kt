/*
 * Diffs parameter rows with the shared base comparison, unchanged.
 */
package com.solnerix.quikandroidx.ui.main.market.bookmarksParam

import com.solnerix.qui.base.recycler.entiy.QBaseDiffUtils

class BookmarkParamsDiffUtils :
    QBaseDiffUtils<BookmarkParamContent, BookmarkParamItem>()
