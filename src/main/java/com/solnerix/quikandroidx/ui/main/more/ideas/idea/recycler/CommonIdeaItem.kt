/*
 * Sealed base for idea list rows; each subclass reports one of these view type constants.
 */
package com.solnerix.quikandroidx.ui.main.more.ideas.idea.recycler

import com.solnerix.qui.base.recycler.entiy.QBaseItem

sealed class CommonIdeaItem : QBaseItem<CommonIdeaContent>() {
    companion object {
        const val DESCRIPTION_VT = 0
        const val UPDATE_VT = 1
    }
}
