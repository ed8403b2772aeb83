/*
 * Sealed base for list items; the constants are the view-type keys that viewHoldersMap uses.
 */
package com.solnerix.quikandroidx.ui.main.market.addSec

import com.solnerix.qui.base.recycler.entiy.QBaseItem

sealed class CommonAddSecItem : QBaseItem<CommonAddSecContent>() {
    companion object {
        const val HEADER_TYPE = 0
        const val ADD_SEC_TYPE = 1
    }
}
