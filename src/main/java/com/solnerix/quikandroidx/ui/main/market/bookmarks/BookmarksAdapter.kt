/*
 * Backs a bookmark list that can be reordered and swiped. The items setter publishes a whole list
 * through the async diff. Drag moves and removals edit that list in place and notify the adapter
 * directly. Swipe and move-finished callbacks go to the caller's lambdas. Divider and mask
 * settings are stored on the items, and positions out of range are ignored.
 */
package com.solnerix.quikandroidx.ui.main.market.bookmarks

import android.view.LayoutInflater
import android.view.ViewGroup
import com.solnerix.qui.base.recycler.AdapterCellBackgroundGetter
import com.solnerix.qui.base.recycler.QBaseAsyncAdapter
import com.solnerix.qui.base.recycler.callback.ItemTouchHelperContract
import com.solnerix.qui.base.recycler.entiy.QBaseItem
import com.solnerix.quikandroidx.databinding.AdapterBookmarkBinding
import java.util.Collections

class BookmarksAdapter : QBaseAsyncAdapter<BookmarkContent, BookmarkItem, BookmarkViewHolder>(
    BookmarksDiffUtils()
),
    ItemTouchHelperContract {

    /**
     * The same ArrayList is passed to submitList, and onMoved and removeItemAtPosition later
     * change this field's list directly.
     */
    var items: ArrayList<BookmarkItem> = ArrayList()
        set(value) {
            field = value
            submitList(value)
        }

    override val viewHoldersMap: HashMap<Int, (parent: ViewGroup) -> BookmarkViewHolder> =
        hashMapOf(
            0 to this::createBookmarkViewHolder,
        )

    var onMoveFinished: (() -> Unit) = {}

    fun createBookmarkViewHolder(parent: ViewGroup): BookmarkViewHolder {
        return BookmarkViewHolder(
            AdapterBookmarkBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun clearDividers() {
        items.forEach { it.holdBottom = false }
    }

    override fun getBackgroundGetter(): AdapterCellBackgroundGetter {
        return super.getBackgroundGetter()
    }

    override fun getLastIndex(): Int {
        return items.lastIndex
    }

    override fun setDivider(position: Int, isShowDivider: Boolean, isHoldBottom: Boolean) {
        // holdBottom without a divider is rejected. For example, setDivider(2, false, true) throws
        // before either field is written.
        if (!isShowDivider && isHoldBottom) {
            throw IllegalArgumentException("isHoldBottom can be true only with isShowDivider")
        }
        if (position >= 0 && position < items.size) {
            items[position].showDivider = isShowDivider
            items[position].holdBottom = isHoldBottom
        }
    }

    override fun setItemMask(position: Int, mask: Int) {
        if (position >= 0 && position < items.size) {
            items[position].mask = mask
        }
    }

    var onSwiped: (position: Int) -> Unit = {}

    override fun getItemAtPosition(position: Int): QBaseItem<*>? {
        return getItemAt(position)
    }

    override fun onMoved(fromPosition: Int, toPosition: Int) {
        // Adjacent swaps shift the items in between by one. For example, a move from 1 to 3 swaps
        // (1,2) and then (2,3), which leaves the dragged item at 3 and the old items 2 and 3 at 1
        // and 2.
        if (fromPosition < toPosition) {
            for (i in fromPosition until toPosition) {
                Collections.swap(items, i, i + 1)
            }
        } else {
            for (i in fromPosition downTo toPosition + 1) {
                Collections.swap(items, i, i - 1)
            }
        }
        notifyItemMoved(fromPosition, toPosition)
    }

    override fun onSwiped(position: Int) {
        onSwiped.invoke(position)
    }

    override fun onMoveFinished() {
        onMoveFinished.invoke()
    }

    /**
     * The position must be in 0 until items.size, or removeAt throws IndexOutOfBoundsException.
     */
    fun removeItemAtPosition(position: Int) {
        items.removeAt(position)
        notifyItemRemoved(position)
    }
}
