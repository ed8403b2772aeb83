/*
 * Shows the More screen entries through the async base adapter. Assigning items stores the list
 * and passes it to submitList, where MoreDiffUtils compares it with the list on screen. Every
 * entry uses view type 0, built by createMoreViewHolder.
 */
package com.solnerix.quikandroidx.ui.main.more

import android.view.LayoutInflater
import android.view.ViewGroup
import com.solnerix.qui.base.recycler.AdapterCellBackgroundGetter
import com.solnerix.qui.base.recycler.QBaseAsyncAdapter
import com.solnerix.quikandroidx.databinding.ItemMoreBinding

class MoreAdapter : QBaseAsyncAdapter<MoreContent, MoreItem, MoreViewHolder>(
    MoreDiffUtils()
) {

    /**
     * Only assigning a new list runs this setter; changing the current list in place does not
     * resubmit it.
     */
    var items = arrayListOf<MoreItem>()
        set(value) {
            field = value
            submitList(value)
        }

    fun createMoreViewHolder(parent: ViewGroup): MoreViewHolder =
        ItemMoreBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            .let { binding ->
                MoreViewHolder(binding)
            }

    override val viewHoldersMap: HashMap<Int, (parent: ViewGroup) -> MoreViewHolder> =
        hashMapOf(
            0 to ::createMoreViewHolder,
        )

    override fun getBackgroundGetter(): AdapterCellBackgroundGetter = super.getBackgroundGetter()
}
