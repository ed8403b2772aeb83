/*
 * Wraps one parameter row's content as an item for the shared recycler base classes.
 */
package com.solnerix.quikandroidx.ui.main.market.bookmarksParam.addParam

import com.solnerix.qui.base.recycler.entiy.QBaseItem

class AddBookmarkParamItem(override val content: AddBookmarkParamContent):
    QBaseItem<AddBookmarkParamContent>()
