/*
 * Declares the operations QItemTouchCallback calls on its host: per-row mask and divider updates,
 * swipe and move notices, item lookup by position and the last index.
 */
package com.solnerix.qui.base.recycler.callback

import com.solnerix.qui.base.recycler.entiy.QBaseItem

interface ItemTouchHelperContract {
    fun setItemMask(position: Int, mask: Int)
    fun setDivider(position: Int, isShowDivider: Boolean, isHoldBottom: Boolean = false)
    fun clearDividers()
    fun onSwiped(position: Int)
    fun onMoved(fromPosition: Int, toPosition: Int)
    fun getItemAtPosition(position: Int): QBaseItem<*>?
    fun getLastIndex() : Int
    fun onMoveFinished()
}
