/*
 * Runs the notification detail list through an async base adapter and uses the detail diff
 * callback to compare items. Assigning items passes the new list to submitList. viewHoldersMap
 * links the instrument and param type constants to factories. Each factory inflates the matching
 * row binding and wraps it in its holder.
 */
package com.solnerix.quikandroidx.ui.main.notifications.notificationDetailed

import android.view.LayoutInflater
import android.view.ViewGroup
import com.solnerix.qui.base.recycler.AdapterCellBackgroundGetter
import com.solnerix.qui.base.recycler.QBaseAsyncAdapter
import com.solnerix.quikandroidx.databinding.ItemNotificationDetailedInstrumentBinding
import com.solnerix.quikandroidx.databinding.ItemNotificationDetailedParamBinding

class NotificationDetailedAdapter:
    QBaseAsyncAdapter<CommonNotificationDetailedContent, CommonNotificationDetailedItem, CommonNotificationDetailedViewHolder<*>>(
        NotificationDetailedDiffUtils()
    ) {
    /**
     * Only assignment calls submitList. The starting empty list is never submitted by this class.
     */
    var items = arrayListOf<CommonNotificationDetailedItem>()
        set(value) {
            field = value
            submitList(value)
        }

    /**
     * Each factory gets the parent, so the binding inflates with the parent's layout params but is
     * not attached to it.
     */
    override val viewHoldersMap: HashMap<Int, (ViewGroup) -> CommonNotificationDetailedViewHolder<*>> =
        hashMapOf(
            CommonNotificationDetailedItem.INSTRUMENT_TYPE to ::createNotificationDetailedInstrumentViewHolder,
            CommonNotificationDetailedItem.PARAM_TYPE to ::createNotificationDetailedParamViewHolder
        )

    private fun createNotificationDetailedInstrumentViewHolder(parent: ViewGroup): NotificationDetailedInstrumentViewHolder {
        val binding = ItemNotificationDetailedInstrumentBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return NotificationDetailedInstrumentViewHolder(binding)
    }

    private fun createNotificationDetailedParamViewHolder(parent: ViewGroup): NotificationDetailedParamViewHolder {
        val binding = ItemNotificationDetailedParamBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return NotificationDetailedParamViewHolder(binding)
    }

    /**
     * Returns the base class's background getter unchanged.
     */
    override fun getBackgroundGetter(): AdapterCellBackgroundGetter = super.getBackgroundGetter()
}
