/*
 * Backs a drag-and-swipe list of client-code rows. Assigning `items` submits the list to the async
 * base adapter for diffing. Drag moves reorder `items` in place by adjacent swaps. Swipes and the
 * end of a move are passed to the `onSwiped` and `onMoveFinished` lambdas the owner sets. Divider
 * and mask setters change rows in place and ignore positions outside `items`.
 */
package com.solnerix.quikandroidx.ui.main.more.settings

import android.view.LayoutInflater
import android.view.ViewGroup

import com.solnerix.qui.base.recycler.AdapterCellBackgroundGetter
import com.solnerix.qui.base.recycler.QBaseAsyncAdapter
import com.solnerix.qui.base.recycler.callback.ItemTouchHelperContract
import com.solnerix.qui.base.recycler.entiy.QBaseItem
import com.solnerix.quikandroidx.databinding.ItemSettingsClienCodeBinding

import java.util.ArrayList
import java.util.Collections
import java.util.HashMap

class SettingsClientCodesAdapter : QBaseAsyncAdapter<SettingsClientCodeContent, SettingsClientCodeItem, SettingsClientCodeViewHolder>(SettingsClientCodesDiffUtils()), ItemTouchHelperContract {

    var onMoveFinished = {}
    var onSwiped: (Int)-> Unit = {}
    var items: ArrayList<SettingsClientCodeItem> = arrayListOf()
        set(value) {
            field = value
            this.submitList(value)
        }

    override fun getLastIndex(): Int = items.lastIndex

    override fun clearDividers() {
        items.forEach { it.holdBottom = false }
    }

    override fun setDivider(position: Int, isShowDivider: Boolean, isHoldBottom: Boolean) {
        // This check runs before the range check, so the invalid combination throws even for a
        // position outside `items`.
        if (!isShowDivider && isHoldBottom) throw IllegalArgumentException("isHoldBottom can be true only with isShowDivider")
        if (position !in items.indices) return

        items[position].showDivider = isShowDivider
        items[position].holdBottom = isHoldBottom
    }

    override fun setItemMask(position: Int, mask: Int) {
        if (position !in items.indices) return

        items[position].mask = mask
    }

    override fun getBackgroundGetter(): AdapterCellBackgroundGetter = super.getBackgroundGetter()

    override val viewHoldersMap: HashMap<Int, (ViewGroup)-> SettingsClientCodeViewHolder> = hashMapOf(
        0 to ::createSettingsClientCodeViewHolder
    )

    fun createSettingsClientCodeViewHolder(parent: ViewGroup): SettingsClientCodeViewHolder {
        val binding = ItemSettingsClienCodeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SettingsClientCodeViewHolder(binding)
    }

    override fun getItemAtPosition(position: Int): QBaseItem<*>? = getItemAt(position)

    override fun onMoveFinished() = onMoveFinished.invoke()

    override fun onMoved(fromPosition: Int, toPosition: Int) {
        // Adjacent swaps carry the dragged row to its target and shift the rows in between by one;
        // e.g. 1→3 swaps (1,2) then (2,3).
        if (fromPosition < toPosition) {
            for (i in fromPosition until toPosition) {
                Collections.swap(items, i, i+1)
            }
        } else {
            for (i in fromPosition downTo toPosition + 1) {
                Collections.swap(items, i, i-1)
            }
        }
        notifyItemMoved(fromPosition, toPosition)
    }

    override fun onSwiped(position: Int) = onSwiped.invoke(position)

    fun removeItemAtPosition(position: Int) {
        when (position) {
            // A single remaining row is handled here, not by the last-index branch; the new first
            // row gets mask 0 and is redrawn if one exists.
            0 -> {
                items.removeAt(position)
                items.firstOrNull()?.mask = 0
                notifyItemRemoved(position)
                if (items.isNotEmpty()) notifyItemChanged(position)
            }
            items.lastIndex -> {
                items.removeAt(position)
                // After removal, the previous row becomes last, so it gets mask 1 and loses its
                // divider.
                items.lastOrNull()?.apply {
                    mask = 1
                    showDivider = false
                }
                // `lastIndex` is read after the removal, so it points at the new last row.
                notifyItemChanged(items.lastIndex)
                notifyItemRemoved(position)
            }
            else -> {
                items.removeAt(position)
                notifyItemRemoved(position)
            }
        }
    }

}
