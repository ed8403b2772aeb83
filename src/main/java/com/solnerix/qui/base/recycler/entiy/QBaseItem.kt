/*
 * Base list item holding typed content plus display flags, including an all-ones default mask read
 * by the payload-bitmask diff.
 */
package com.solnerix.qui.base.recycler.entiy

abstract class QBaseItem<CONTENT : QBaseItemContent> {
    abstract val content: CONTENT
    open val viewType = 0
    open var isNeedRipple = false
    var isSelected = false
    var holdBottom = false
    var showDivider = true
    var isAccessToSwipe = true
    var groupId: String = ""
    var mask = 0xFFFFFFFF.toInt()

    /**
     * Items match on viewType and runtime class only, and the content is never compared here.
     */
    open fun compareItem(newItem: QBaseItem<CONTENT>): Boolean {
        return (viewType == newItem.viewType
                && this::class == newItem::class
                )
    }
}
