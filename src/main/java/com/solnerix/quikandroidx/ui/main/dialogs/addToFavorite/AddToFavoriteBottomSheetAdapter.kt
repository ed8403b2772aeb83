/*
 * Supplies the list adapter for the add-to-favorite bottom sheet: list handling comes from the
 * base adapter, diffing from AddToFavoriteBottomSheetDiffUtils, and each row is an inflated
 * ItemNotificationFiltersBinding inside an AddToFavoriteBottomSheetViewHolder.
 */
package com.solnerix.quikandroidx.ui.main.dialogs.addToFavorite

import android.view.LayoutInflater
import android.view.ViewGroup
import com.solnerix.qui.base.dialogs.listDialogs.BaseListBottomSheetAdapter
import com.solnerix.quikandroidx.databinding.ItemNotificationFiltersBinding

class AddToFavoriteBottomSheetAdapter : BaseListBottomSheetAdapter<
        AddToFavoriteBottomSheetContent,
        AddToFavoriteBottomSheetItem,
        AddToFavoriteBottomSheetViewHolder>(AddToFavoriteBottomSheetDiffUtils()) {
    override val viewHoldersMap:
            HashMap<Int, (viewGroup: ViewGroup) -> AddToFavoriteBottomSheetViewHolder> = hashMapOf(
        0 to ::createAddToFavoriteBottomSheetViewHolder,
    )

    fun createAddToFavoriteBottomSheetViewHolder(viewGroup: ViewGroup):
            AddToFavoriteBottomSheetViewHolder {
        // Inflated with attachToRoot false so that the RecyclerView, not the inflater, attaches
        // the row.
        val binding = ItemNotificationFiltersBinding
            .inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
        return AddToFavoriteBottomSheetViewHolder(binding)
    }
}
