/*
 * Supplies the ideas list's view holders to QBaseAsyncAdapter, which diffs items with IdeasDU.
 * viewHoldersMap pairs each view type with a factory that inflates the matching binding.
 */
package com.solnerix.quikandroidx.ui.main.more.ideas.recycler

import android.view.LayoutInflater
import android.view.ViewGroup
import com.solnerix.qui.base.recycler.QBaseAsyncAdapter
import com.solnerix.quikandroidx.databinding.AdapterIdeaBinding
import com.solnerix.quikandroidx.databinding.AdapterOrderHeaderItemBinding

class IdeasAdapter : QBaseAsyncAdapter<CommonIdeaContent, CommonIdeaItem, CommonIdeaViewHolder<*>>(IdeasDU()) {

    /**
     * Inflating against the parent gives the row RecyclerView layout params, which
     * IdeaHeaderViewHolder casts; attachToParent is false because RecyclerView attaches rows
     * itself.
     */
    private fun createIdeaHeaderVH(parent: ViewGroup): IdeaHeaderViewHolder = IdeaHeaderViewHolder(
        AdapterOrderHeaderItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )

    private fun createIdeaVH(parent: ViewGroup): IdeaViewHolder = IdeaViewHolder(
        AdapterIdeaBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )

    // View type 0 is the header, 1 is an idea
    override val viewHoldersMap: HashMap<Int, (parent: ViewGroup) -> CommonIdeaViewHolder<*>> = hashMapOf(
        0 to (::createIdeaHeaderVH),
        1 to (::createIdeaVH),
    )
}
