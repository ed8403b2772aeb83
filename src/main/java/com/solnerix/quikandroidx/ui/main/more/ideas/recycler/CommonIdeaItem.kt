/*
 * Base type for idea list items, with the shared view type codes: 1 marks an item and 0 marks a
 * header.
 */
package com.solnerix.quikandroidx.ui.main.more.ideas.recycler

import com.solnerix.qui.base.recycler.entiy.QBaseItem

abstract class CommonIdeaItem : QBaseItem<CommonIdeaContent>() {
    companion object {
        const val ITEM_VT = 1
        const val HEADER_VT = 0
    }
}
