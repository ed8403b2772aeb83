/*
 * Supplies the adapter's diffing by reusing the shared base comparison unchanged.
 */
package com.solnerix.quikandroidx.ui.main.market.bookmarksParam.addParam

import com.solnerix.qui.base.recycler.entiy.QBaseDiffUtils

class AddBookmarkParamsDiffUtils: QBaseDiffUtils<AddBookmarkParamContent, AddBookmarkParamItem>()
