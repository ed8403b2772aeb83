/*
 * Builds the rows of the notification action bottom sheet and hands the diff callback to the base
 * adapter. Its single view holder factory inflates the row binding and wraps it in a
 * NotificationActionBottomSheetViewHolder.
 */
package com.solnerix.quikandroidx.ui.main.dialogs.notificationAction

import android.view.LayoutInflater
import android.view.ViewGroup
import com.solnerix.qui.base.dialogs.listDialogs.BaseListBottomSheetAdapter
import com.solnerix.quikandroidx.databinding.AdapterAddSecBottomSheetBinding

class NotificationActionBottomSheetAdapter :
    BaseListBottomSheetAdapter<NotificationActionBottomSheetContent, NotificationActionBottomSheetItem, NotificationActionBottomSheetViewHolder>(
        NotificationActionBottomSheetDiffUtils()
    ) {
        /**
         * Key 0 is the only entry, and it points at the factory below.
         */
        override val viewHoldersMap: HashMap<Int, (ViewGroup) -> NotificationActionBottomSheetViewHolder> = hashMapOf(
        0 to this::createNotificationActionBottomSheetViewHolder
    )

    /**
     * Inflates with attachToParent false, which leaves attaching the row to the RecyclerView.
     */
    fun createNotificationActionBottomSheetViewHolder(parent: ViewGroup): NotificationActionBottomSheetViewHolder =
            NotificationActionBottomSheetViewHolder(
        AdapterAddSecBottomSheetBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
    )
}
