/*
 * Base holder for QBaseItem rows that sets the row background from the item's mask and flags
 * through an AdapterCellBackgroundGetter. Subclasses extend bind to fill in the content and wire
 * the listener, and bindByBitmask lets them refresh only part of a row.
 */
package com.solnerix.qui.base.recycler

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import com.solnerix.qui.base.recycler.entiy.PayloadBitMask
import com.solnerix.qui.base.recycler.entiy.QBaseItem
import com.solnerix.qui.base.recycler.entiy.QBaseItemContent

abstract class QBaseViewHolder<C : QBaseItemContent, TYPE : QBaseItem<C>>(open val binding: ViewBinding) :
        RecyclerView.ViewHolder(binding.root) {

    /**
     * position and listener are not used here; they are passed on for overrides.
     */
    open fun bind(item: TYPE, position: Int, bg: AdapterCellBackgroundGetter, listener: QBaseItemListener<C>? = null) {
        val isSelected = item.isSelected
        val isNeedRipple = item.isNeedRipple
        // A mask outside the four constants, such as NO_MASK (-1), leaves the current background
        // in place, and on a recycled view that background may belong to an earlier item.
        when (item.mask) {
            QBaseAsyncAdapter.TOP_MASK -> binding.root.background = ContextCompat.getDrawable(binding.root.context, bg.getTopBackground(isSelected, isNeedRipple))
            QBaseAsyncAdapter.BOTTOM_MASK -> binding.root.background = ContextCompat.getDrawable(binding.root.context, bg.getBottomBackground(isSelected, isNeedRipple))
            QBaseAsyncAdapter.CENTER_MASK -> binding.root.background = ContextCompat.getDrawable(binding.root.context, bg.getCenterBackground(isSelected, isNeedRipple))
            QBaseAsyncAdapter.SINGLE_MASK -> binding.root.background = ContextCompat.getDrawable(binding.root.context, bg.getSingleBackground(isSelected, isNeedRipple))
        }
    }

    /**
     * By default the mask is ignored and the whole row is bound; override this to update only the
     * flagged parts.
     */
    open fun bindByBitmask(item: TYPE, payloadBitMask: PayloadBitMask, position: Int, bg: AdapterCellBackgroundGetter, listener: QBaseItemListener<C>? = null) {
        bind(item, position, bg, listener)
    }
}
