/*
 * Adapter for the filter bottom sheet that creates checkbox row holders. Item comparison is left
 * to the diff utility passed to the base class.
 */
package com.solnerix.quikandroidx.ui.main.dialogs.notificationsFilters

import android.view.LayoutInflater
import android.view.ViewGroup

import com.solnerix.qui.base.dialogs.listDialogs.BaseListBottomSheetAdapter
import com.solnerix.quikandroidx.databinding.ItemNotificationFiltersBinding

class NotificationsFiltersBottomSheetAdapter() : BaseListBottomSheetAdapter<
        NotificationsFilterBottomSheetContent,
        NotificationsFilterBottomSheetItem,
        NotificationsFilterBottomSheetViewHolder>(NotificationsFiltersBottomSheetDiffUtils()){

    /**
     * Only view type 0 has a factory, so a row of any other type would find no entry in this map.
     */
    override val viewHoldersMap: HashMap<Int, (parent: ViewGroup) -> NotificationsFilterBottomSheetViewHolder> =
        hashMapOf(
            0 to this::createNotificationsFiltersBottomSheetViewHolder
        )

    fun createNotificationsFiltersBottomSheetViewHolder(parent: ViewGroup): NotificationsFilterBottomSheetViewHolder {
        // attachToParent is false because the RecyclerView adds the row view to the parent itself.
        val binding = ItemNotificationFiltersBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return NotificationsFilterBottomSheetViewHolder(binding)
    }
}
