/*
 * Binds header rows of the ideas list: items that are not IdeaHeaderItem are ignored, the base
 * holder binds first, then the title text is set and a nonzero top margin from the content is
 * written into the row's RecyclerView layout params.
 */
package com.solnerix.quikandroidx.ui.main.more.ideas.recycler

import androidx.recyclerview.widget.RecyclerView
import com.solnerix.qui.base.recycler.AdapterCellBackgroundGetter
import com.solnerix.qui.base.recycler.QBaseItemListener
import com.solnerix.quikandroidx.databinding.AdapterOrderHeaderItemBinding

class IdeaHeaderViewHolder(binding: AdapterOrderHeaderItemBinding) :
    CommonIdeaViewHolder<AdapterOrderHeaderItemBinding>(binding) {

    override fun bind(
        item: CommonIdeaItem,
        position: Int,
        bg: AdapterCellBackgroundGetter,
        listener: QBaseItemListener<CommonIdeaContent>?
    ) {
        if (item !is IdeaHeaderItem)
            return
        super.bind(item, position, bg, listener)
        item.content.let { content ->
            binding.title.text = content.title
            // A zero margin keeps the layout's own top margin
            if (content.marginTop != 0) {
                binding.root.run {
                    val layoutParams = (layoutParams as RecyclerView.LayoutParams)
                    layoutParams.topMargin = content.marginTop
                    // Assigning the params back to the view is what makes it apply the changed
                    // margin on its next layout pass.
                    this.layoutParams = layoutParams
                }
            }
        }
    }
}
