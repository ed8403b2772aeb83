/*
 * Holds one bookmarked parameter row: an id plus the two text lines shown for it.
 */
package com.solnerix.quikandroidx.ui.main.market.bookmarksParam

import com.solnerix.qui.base.recycler.entiy.QBaseItemContent

data class BookmarkParamContent(
    var paramId: String,
    var topValue: String,
    var bottomValue: String
) : QBaseItemContent()
