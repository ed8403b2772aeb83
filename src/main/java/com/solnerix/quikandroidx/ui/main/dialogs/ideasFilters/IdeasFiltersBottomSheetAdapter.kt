/*
 * Gives the filter list adapter its diff callback and a single view holder factory that inflates
 * the filter row layout.
 */
package com.solnerix.quikandroidx.ui.main.dialogs.ideasFilters

import android.view.LayoutInflater
import android.view.ViewGroup
import com.solnerix.qui.base.dialogs.listDialogs.BaseListBottomSheetAdapter
import com.solnerix.quikandroidx.databinding.ItemNotificationFiltersBinding

class IdeasFiltersBottomSheetAdapter :
    BaseListBottomSheetAdapter<IdeasFilterBottomSheetContent, IdeasFilterBottomSheetItem, IdeasFilterBottomSheetViewHolder>(
        IdeasFiltersBottomSheetDiffUtils()
    ) {
    /**
     * Key 0 is the only view type with a factory here.
     */
    override val viewHoldersMap: HashMap<Int, (viewGroup: ViewGroup) -> IdeasFilterBottomSheetViewHolder> =
        hashMapOf(
            0 to ::createIdeasFiltersBottomSheetViewHolder
        )

    /**
     * Inflates without attaching to the parent, because the RecyclerView adds the view itself.
     */
    fun createIdeasFiltersBottomSheetViewHolder(parent: ViewGroup): IdeasFilterBottomSheetViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ItemNotificationFiltersBinding.inflate(inflater, parent, false)
        return IdeasFilterBottomSheetViewHolder(binding)
    }
}
