/*
 * Builds the idea list's rows by mapping each item's view type to a factory that inflates its
 * binding and wraps it in the matching holder. Inflation passes false for attachToRoot because the
 * RecyclerView adds the row itself. Diffing goes to IdeaDiffUtils through the base adapter, and
 * the cell background getter comes from the base unchanged.
 */
package com.solnerix.quikandroidx.ui.main.more.ideas.idea.recycler

import android.view.LayoutInflater
import android.view.ViewGroup

import com.solnerix.qui.base.recycler.AdapterCellBackgroundGetter
import com.solnerix.qui.base.recycler.QBaseAsyncAdapter
import com.solnerix.quikandroidx.databinding.ItemIdeaDescriptionBinding
import com.solnerix.quikandroidx.databinding.ItemIdeaUpdatesBinding

class IdeaAdapter : QBaseAsyncAdapter<CommonIdeaContent, CommonIdeaItem, CommonIdeaViewHolder<*>>(IdeaDiffUtils()) {
    /**
     * Key 0 (DESCRIPTION_VT) builds description rows and key 1 (UPDATE_VT) builds update rows, so
     * an item's viewType picks its factory.
     */
    override val viewHoldersMap: HashMap<Int, (ViewGroup) -> CommonIdeaViewHolder<*>> = hashMapOf(
        CommonIdeaItem.DESCRIPTION_VT to this::createIdeaDescriptionViewHolder,
        CommonIdeaItem.UPDATE_VT to this::createIdeaUpdateViewHolder,
    )

    fun createIdeaDescriptionViewHolder(parent: ViewGroup):IdeaDescriptionViewHolder{
        val binding = ItemIdeaDescriptionBinding.inflate(LayoutInflater.from(parent.context),
            parent, false)
        return IdeaDescriptionViewHolder(binding)
    }

    fun createIdeaUpdateViewHolder(parent: ViewGroup):IdeaUpdateViewHolder{
        val binding = ItemIdeaUpdatesBinding.inflate(LayoutInflater.from(parent.context),
            parent, false)
        return IdeaUpdateViewHolder(binding)
    }

    override fun getBackgroundGetter(): AdapterCellBackgroundGetter = super.getBackgroundGetter()
}
