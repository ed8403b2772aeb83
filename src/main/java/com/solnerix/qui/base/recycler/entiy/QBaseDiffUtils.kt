package com.solnerix.qui.base.recycler.entiy

import androidx.recyclerview.widget.DiffUtil

/**
 * Diff rules shared by every [QBaseItem] list: items are the same when [QBaseItem.compareItem]
 * says so; contents are the same when the content, the group mask (row background) and the
 * selection are all unchanged.
 */
open class QBaseDiffUtils<C : QBaseItemContent, I : QBaseItem<C>> : DiffUtil.ItemCallback<I>() {

    override fun areItemsTheSame(oldItem: I, newItem: I): Boolean = oldItem.compareItem(newItem)

    override fun areContentsTheSame(oldItem: I, newItem: I): Boolean =
        oldItem.content == newItem.content &&
                oldItem.mask == newItem.mask &&
                oldItem.isSelected == newItem.isSelected
}
