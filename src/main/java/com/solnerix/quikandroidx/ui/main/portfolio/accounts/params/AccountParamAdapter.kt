/*
 * Shows a list of account parameter rows that the user can reorder by dragging and swipe. The
 * adapter keeps its own mutable item list and passes it to the async diffing base when the list is
 * assigned. Drag, swipe and decoration callbacks change that list in place and send targeted
 * notify calls. Row decoration (mask, divider, hold-bottom) is stored on the items and updated
 * here when rows are removed or moved. Swipe and move-finished events are handed to lambdas that
 * the owner can replace.
 */
package com.solnerix.quikandroidx.ui.main.portfolio.accounts.params

import android.view.LayoutInflater
import android.view.ViewGroup
import com.solnerix.qui.base.recycler.QBaseAsyncAdapter
import com.solnerix.qui.base.recycler.callback.ItemTouchHelperContract
import com.solnerix.qui.base.recycler.entiy.QBaseItem
import com.solnerix.quikandroidx.databinding.AdapterAccountParamBinding
import java.util.Collections

class AccountParamAdapter : QBaseAsyncAdapter<AccountParamContent, AccountParamItem, AccountParamViewHolder>(
    AccountParamDiffUtil()
), ItemTouchHelperContract {
    /**
     * View type 0 is the only entry, so every row is built by the same holder factory.
     */
    override val viewHoldersMap: HashMap<Int, (ViewGroup) -> (AccountParamViewHolder)> = hashMapOf(
        0 to this::createAccountParamViewHolder
    )


    fun createAccountParamViewHolder(parent: ViewGroup): AccountParamViewHolder {
        val itemBinding = AdapterAccountParamBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return AccountParamViewHolder(itemBinding)
    }

    /**
     * Assigning a list sends it to the diff base. Later in-place edits do not go through diffing
     * and rely on the explicit notify calls.
     */
    var items = arrayListOf<AccountParamItem>()
        set(value) {
            field = value
            submitList(field)
        }

    override fun getItemAtPosition(position: Int): QBaseItem<*>? {
        return getItemAt(position)
    }

    fun removeItemAtPosition(position: Int) {
        if (items.isEmpty()) return
        // When the first row is removed, the new first row gets mask 0. Position 0 is then
        // redrawn, but only if a row remains.
        if (position == 0) {
            items.removeAt(position)
            items.firstOrNull()?.mask = 0
            notifyItemRemoved(position)
            if (items.isNotEmpty()) notifyItemChanged(position)
        } else if (position == items.lastIndex) {
            // When the last of four rows (index 3) is removed, index 2 gets mask 1, loses its
            // divider, and notifyItemChanged(2) redraws it.
            items.removeAt(position)
            items.lastOrNull()?.apply {
                mask = 1
                showDivider = false
            }
            notifyItemChanged(items.lastIndex)
            notifyItemRemoved(position)
        } else {
            // Removing a middle row leaves the neighbouring rows' masks unchanged.
            items.removeAt(position)
            notifyItemRemoved(position)
        }
    }

    override fun setDivider(position: Int, isShowDivider: Boolean, isHoldBottom: Boolean) {
        // This check runs before the range check, so an invalid flag combination throws even when
        // the position is out of range.
        if (!isShowDivider && isHoldBottom)
            throw IllegalArgumentException("isHoldBottom can be true only with isShowDivider")
        if (position !in items.indices) return
        items[position].showDivider = isShowDivider
        items[position].holdBottom = isHoldBottom
    }

    override fun clearDividers() {
        // Only holdBottom is reset here. Each showDivider keeps its value.
        items.forEach {
            it.holdBottom = false
        }
    }

    override fun setItemMask(position: Int, mask: Int) {
        if (position in items.indices) {
            items[position].mask = mask
        }
    }

    override fun getLastIndex(): Int {
        return items.lastIndex
    }

    var onMoveFinished: () -> Unit = {}

    override fun onMoveFinished() {
        onMoveFinished.invoke()
    }

    override fun onMoved(fromPosition: Int, toPosition: Int) {
        // The item moves by adjacent swaps, so the rows in between shift by one. For example,
        // moving from 1 to 3 turns [a,b,c,d] into [a,c,d,b].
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

    /**
     * A swipe removes nothing by itself. The position is only passed to this lambda.
     */
    var onSwiped: (Int) -> Unit = {}
    override fun onSwiped(position: Int) {
        onSwiped.invoke(position)
    }
}
