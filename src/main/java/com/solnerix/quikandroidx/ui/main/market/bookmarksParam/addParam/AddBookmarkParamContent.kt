/*
 * Holds one selectable parameter row: an id, two display texts and a mutable checked flag.
 */
package com.solnerix.quikandroidx.ui.main.market.bookmarksParam.addParam

import com.solnerix.qui.base.recycler.entiy.QBaseItemContent

data class AddBookmarkParamContent(
    var paramId: String,
    var topValue: String,
    var bottomValue: String,
    var isChecked: Boolean
): QBaseItemContent()
