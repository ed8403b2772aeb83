/*
 * Shows a list of bookmark rows that can be dragged to reorder and swiped away, built on an async
 * diffing adapter. Assigning `items` submits a whole list to the differ. Drags, removals and
 * background updates then change that same `items` list in place and notify the adapter directly.
 * Swipe and drag-finished events are passed on to the `onSwiped` and `onMoveFinished` callbacks.
 * Each item's `mask` chooses the cell shape (first, last, middle or single), and `showDivider`
 * with `holdBottom` control its divider.
 */
package com.solnerix.quikandroidx.ui.main.market.bookmarksSec

import android.view.LayoutInflater
import android.view.ViewGroup
import com.solnerix.qui.base.recycler.AdapterCellBackgroundGetter
import com.solnerix.qui.base.recycler.QBaseAsyncAdapter
import com.solnerix.qui.base.recycler.callback.ItemTouchHelperContract
import com.solnerix.qui.base.recycler.entiy.QBaseItem
import com.solnerix.quikandroidx.databinding.AdapterBookmarkSecBinding
import java.util.Collections

class BookmarksSecAdapter : QBaseAsyncAdapter<BookmarksSecContent, BookmarksSecItem, BookmarksSecViewHolder>
    (BookmarksSecDiffUtils()), ItemTouchHelperContract {

    /**
     * Only view type 0 is registered, so every row is built by `createBookmarksSecViewHolder`.
     */
    override val viewHoldersMap = hashMapOf<Int, (ViewGroup) -> BookmarksSecViewHolder>(
        0 to ::createBookmarksSecViewHolder
    )

    /**
     * Only assigning a new list goes through `submitList`; in-place changes made by the methods
     * below skip the setter.
     */
    var items = ArrayList<BookmarksSecItem>()
        set(value) {
            field = value
            submitList(value)
        }

    var onMoveFinished: () -> Unit = {}
    var onSwiped: (position: Int) -> Unit = {}

    fun createBookmarksSecViewHolder(parent: ViewGroup) = BookmarksSecViewHolder(
        AdapterBookmarkSecBinding.inflate(
            LayoutInflater.from(
                parent.context
            ), parent, false
        )
    )

    override fun getBackgroundGetter(): AdapterCellBackgroundGetter = super.getBackgroundGetter()

    override fun getItemAtPosition(position: Int): QBaseItem<*>? = getItemAt(position)

    /**
     * Counts from `items`, not from the differ's current list.
     */
    override fun getLastIndex() = items.lastIndex

    /**
     * Clears only `holdBottom`; `showDivider` and `mask` keep their values, and nothing is redrawn
     * here.
     */
    override fun clearDividers() {
        items.forEach {
            it.holdBottom = false
        }
    }

    /**
     * For three items this sets masks 0, 2, 1 and dividers true, true, false; a single item takes
     * the first branch, so it gets mask 0. Every row is then redrawn.
     */
    fun invalidateBackgrounds() {
        // Masks: 0 - first, 1 - last, 2 - middle cell
        items.forEachIndexed { index, item ->
            item.holdBottom = false
            if (index == 0) {
                item.mask = 0
                item.showDivider = true
            } else if (index == items.lastIndex) {
                item.mask = 1
                item.showDivider = false
            } else {
                item.mask = 2
                item.showDivider = true
            }
        }
        this.notifyDataSetChanged()
    }

    override fun onMoveFinished() {
        onMoveFinished.invoke()
    }

    /**
     * Moves one item by swapping neighbours step by step, e.g. from 1 to 3 it swaps (1,2) then
     * (2,3), so the items in between each shift up by one.
     */
    override fun onMoved(fromPosition: Int, toPosition: Int) {
        if (fromPosition < toPosition) {
            for (i in fromPosition until toPosition) {
                Collections.swap(
                    items,
                    i,
                    i + 1
                )
            }
        } else {
            for (i in fromPosition downTo toPosition + 1) {
                Collections.swap(
                    items,
                    i,
                    i - 1
                )
            }
        }
        notifyItemMoved(fromPosition, toPosition)
    }

    override fun onSwiped(position: Int) {
        onSwiped.invoke(position)
    }

    /**
     * Branches are checked in order, so with one item position 0 takes the first branch. After an
     * edge row is removed, the new edge row gets mask 3 if it is alone and otherwise the first or
     * last mask, and it is redrawn. Removing a middle row leaves its neighbours' masks unchanged.
     */
    fun removeItemAtPosition(position: Int) {
        // Masks: 0 - first, 1 - last, 3 - single cell
        when (position) {
            0 -> {
                items.removeAt(position)
                items.firstOrNull()?.let {
                    if (items.size == 1) {
                        it.mask = 3

                    } else {
                        it.mask = 0
                    }
                }

                notifyItemRemoved(position)
                notifyItemChanged(position)
            }
            items.lastIndex -> {
                items.removeAt(position)
                items.lastOrNull()?.let {
                    if (items.size == 1) {
                        it.mask = 3
                    } else {
                        it.mask = 1
                    }
                    it.showDivider = false
                }
                notifyItemRemoved(position)
                notifyItemChanged(items.lastIndex)
            }
            else -> {
                items.removeAt(position)
                notifyItemRemoved(position)
            }
        }
    }

    /**
     * `holdBottom` may be set only together with a shown divider; positions out of range are
     * ignored without error.
     */
    override fun setDivider(position: Int, isShowDivider: Boolean, isHoldBottom: Boolean) {
        if (!isShowDivider && isHoldBottom) {
            throw IllegalArgumentException("isHoldBottom can be true only with isShowDivider")
        }
        if (position >= 0 && position < items.size) {
            this.items[position].showDivider = isShowDivider
            this.items[position].holdBottom = isHoldBottom
        }
    }

    /**
     * Positions out of range are ignored.
     */
    override fun setItemMask(position: Int, mask: Int) {
        if (position >= 0 && position < items.size) {
            items[position].mask = mask
        }
    }

}
