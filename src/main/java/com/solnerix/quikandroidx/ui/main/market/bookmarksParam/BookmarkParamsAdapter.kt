/*
 * Drives a reorderable, swipeable list of bookmarked parameter rows. Assigning items submits the
 * list for async diffing, while later moves and removals edit that same list in place and send
 * direct notifications. Each item carries a mask (0 first, 1 last, 2 middle, as
 * invalidateBackgrounds sets them) plus divider flags. On a tablet instrument screen the four cell
 * positions get their own drawables. Swipes and finished drags are reported through the two
 * callbacks at the end.
 */
package com.solnerix.quikandroidx.ui.main.market.bookmarksParam

import android.view.LayoutInflater
import android.view.ViewGroup
import com.solnerix.qui.base.recycler.AdapterCellBackgroundGetter
import com.solnerix.qui.base.recycler.QBaseAsyncAdapter
import com.solnerix.qui.base.recycler.callback.ItemTouchHelperContract
import com.solnerix.quikandroidx.R
import com.solnerix.quikandroidx.databinding.AdapterBookmarkSecBinding
import com.solnerix.quikandroidx.ui.main.MainHelper
import java.util.Collections

class BookmarkParamsAdapter(
    private val isInstrumentScreen: Boolean
) : QBaseAsyncAdapter<BookmarkParamContent, BookmarkParamItem, BookmarkParamViewHolder>(BookmarkParamsDiffUtils()),
    ItemTouchHelperContract {

    /**
     * The setter replaces the backing list and hands that same instance to submitList.
     */
    var items = arrayListOf<BookmarkParamItem>()
        set(value) {
            field = value
            submitList(value)
        }

    override fun getLastIndex() = items.lastIndex

    override fun getItemAtPosition(position: Int) = getItemAt(position)
    override fun getBackgroundGetter(): AdapterCellBackgroundGetter = backgroundGetter

    /**
     * Only on a tablet with isInstrumentScreen true does each cell position get its tablet
     * drawable; every other case falls back to the interface default for the same flags.
     */
    private val backgroundGetter: AdapterCellBackgroundGetter =
        object : AdapterCellBackgroundGetter {
            override fun getSingleBackground(isSelected: Boolean, isNeedRipple: Boolean): Int {
                return if (MainHelper.isTablet()) {
                    if (isInstrumentScreen) {
                        com.solnerix.quikandroidx.R.drawable.shape_tablet_item_single
                    } else {
                        super.getSingleBackground(isSelected, isNeedRipple)
                    }
                } else super.getSingleBackground(isSelected, isNeedRipple)
            }

            override fun getTopBackground(isSelected: Boolean, isNeedRipple: Boolean): Int {
                return if (MainHelper.isTablet()) {
                    if (isInstrumentScreen) {
                        com.solnerix.quikandroidx.R.drawable.shape_tablet_item_top
                    } else {
                        super.getTopBackground(isSelected, isNeedRipple)
                    }
                } else super.getTopBackground(isSelected, isNeedRipple)
            }

            override fun getBottomBackground(isSelected: Boolean, isNeedRipple: Boolean): Int {
                return if (MainHelper.isTablet()) {
                    if (isInstrumentScreen) {
                        com.solnerix.quikandroidx.R.drawable.shape_tablet_item_bottom
                    } else {
                        super.getBottomBackground(isSelected, isNeedRipple)
                    }
                } else super.getBottomBackground(isSelected, isNeedRipple)
            }

            override fun getCenterBackground(isSelected: Boolean, isNeedRipple: Boolean): Int {
                return if (MainHelper.isTablet()) {
                    if (isInstrumentScreen) {
                        com.solnerix.quikandroidx.R.drawable.shape_tablet_item_center
                    } else {
                        super.getCenterBackground(
                            isSelected,
                            isNeedRipple
                        )
                    }
                } else {
                    super.getCenterBackground(isSelected, isNeedRipple)
                }
            }
        }

    /**
     * Clears only holdBottom; showDivider and mask keep their values.
     */
    override fun clearDividers() = items.forEach { c ->
        c.holdBottom = false
    }

    /**
     * Only view type 0 is mapped, and its factory is createBookmarkParamViewHolder.
     */
    override val viewHoldersMap: HashMap<Int, (ViewGroup) -> BookmarkParamViewHolder> = hashMapOf(
        0 to ::createBookmarkParamViewHolder,
    )

    /**
     * Inflates without attaching to parent, since the recycler attaches the view itself.
     */
    fun createBookmarkParamViewHolder(parent: ViewGroup): BookmarkParamViewHolder {
        val binding = AdapterBookmarkSecBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return BookmarkParamViewHolder(binding)
    }


    /**
     * Out-of-range positions are ignored.
     */
    override fun setItemMask(position: Int, mask: Int) {
        if (position in items.indices) {
            items[position].mask = mask
        }
    }

    override fun setDivider(position: Int, isShowDivider: Boolean, isHoldBottom: Boolean) {
        // holdBottom without a divider throws IllegalArgumentException before any item changes; an
        // out-of-range position then returns silently.
        require(isShowDivider || !isHoldBottom) { "isHoldBottom can be true only with isShowDivider" }
        if (position !in items.indices) {
            return
        }

        items[position].run {
            this.showDivider = isShowDivider
            this.holdBottom = isHoldBottom
        }
    }

    /**
     * Rebuilds masks and dividers from the final order first, so the callback sees them.
     */
    override fun onMoveFinished() {
        invalidateBackgrounds()
        notifyDataSetChanged()
        onMoveFinished.invoke()
    }

    /**
     * Resets every item from its index. Three items yield masks 0, 2, 1 and dividers true, true,
     * false. A single item takes the first branch, so it gets mask 0 with a divider.
     */
    fun invalidateBackgrounds() {
        var index = 0
        items.forEach { item ->
            item.holdBottom = false
            when (index) {
                0 -> {
                    item.mask = 0
                    item.showDivider = true
                }
                items.lastIndex -> {
                    item.mask = 1
                    item.showDivider = false
                }
                else -> {
                    item.mask = 2
                    item.showDivider = true
                }
            }
            index++
        }
        notifyDataSetChanged()
    }

    /**
     * Moves the item one slot at a time so the rows between keep their order: moving 1 to 3 swaps
     * (1,2) then (2,3), so old rows 2 and 3 end at 1 and 2.
     */
    override fun onMoved(fromPosition: Int, toPosition: Int) {
        if (fromPosition < toPosition) {
            var i = fromPosition
            while (i < toPosition) {
                Collections.swap(items, i, i + 1)
                i++
            }
        } else {
            var i = fromPosition
            while (i > toPosition) {
                Collections.swap(items, i, i - 1)
                i--
            }
        }
        notifyItemMoved(fromPosition, toPosition)
    }

    /**
     * Only forwards the position; the row stays in items.
     */
    override fun onSwiped(position: Int) {
        onSwiped.invoke(position)
    }

    /**
     * Position 0 is checked first, so removing the sole item takes that branch and, with the list
     * now empty, sends no change notice. Removing the last of four makes index 2 the new last row,
     * with mask 1 and no divider. Middle removals leave their neighbours' masks unchanged.
     */
    fun removeItemAtPosition(position: Int) {
        when (position) {
            0 -> {
                items.removeAt(position)
                items.firstOrNull()?.apply {
                    mask = 0
                }
                notifyItemRemoved(position)
                if (items.isNotEmpty()) {
                    notifyItemChanged(position)
                }
            }
            items.lastIndex -> {
                items.removeAt(position)
                items.lastOrNull()?.apply {
                    mask = 1
                    showDivider = false
                }
                notifyItemChanged(items.lastIndex)
                notifyItemRemoved(position)
            }
            else -> {
                items.removeAt(position)
                notifyItemRemoved(position)
            }
        }
    }

    /**
     * Both callbacks are no-ops until assigned.
     */
    var onSwiped: (position: Int) -> Unit = {}

    var onMoveFinished: () -> Unit = {}
}
