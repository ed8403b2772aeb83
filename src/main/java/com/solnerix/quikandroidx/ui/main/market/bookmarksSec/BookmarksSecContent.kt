/*
 * Holds one bookmark row's data: `csCode` and its top and bottom values, all mutable.
 */
package com.solnerix.quikandroidx.ui.main.market.bookmarksSec

import com.solnerix.qui.base.recycler.entiy.QBaseItemContent

data class BookmarksSecContent(
    var csCode: String,
    var topValue: String,
    var bottomValue: String
) : QBaseItemContent()
