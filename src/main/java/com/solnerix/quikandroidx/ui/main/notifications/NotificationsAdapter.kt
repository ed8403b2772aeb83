/*
 * Shows notification headers and rows. Assigning items passes the list to submitList, where
 * NotificationsDiffUtils compares old and new entries. viewHoldersMap picks, by view type, the
 * factory that inflates the matching binding.
 */
package com.solnerix.quikandroidx.ui.main.notifications

import android.view.LayoutInflater
import android.view.ViewGroup
import com.solnerix.qui.base.recycler.AdapterCellBackgroundGetter
import com.solnerix.qui.base.recycler.QBaseAsyncAdapter
import com.solnerix.quikandroidx.databinding.ItemNotificationBinding
import com.solnerix.quikandroidx.databinding.ItemNotificationHeaderBinding

class NotificationsAdapter :
    QBaseAsyncAdapter<CommonNotificationContent, CommonNotificationItem, CommonNotificationViewHolder<*>>(
        NotificationsDiffUtils()
    ) {
    /**
     * The setter runs only on reassignment, so changing this list in place does not call
     * submitList.
     */
    var items: ArrayList<CommonNotificationItem> = arrayListOf()
        set(value) {
            field = value
            submitList(value)
        }

    // View type 0 is the header, 1 is a notification row
    override val viewHoldersMap = hashMapOf<Int, (parent: ViewGroup) -> CommonNotificationViewHolder<*>>(
        0 to ::createNotificationHeaderViewHolder,
        1 to ::createNotificationViewHolder
    )

    /**
     * Passing parent with attachToRoot false gives the row the list's layout params without adding
     * it to the list.
     */
    fun createNotificationHeaderViewHolder(parent: ViewGroup): NotificationHeaderViewHolder =
        NotificationHeaderViewHolder(
            ItemNotificationHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )

    fun createNotificationViewHolder(parent: ViewGroup): NotificationViewHolder =
        NotificationViewHolder(
            ItemNotificationBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )

    override fun getBackgroundGetter(): AdapterCellBackgroundGetter = super.getBackgroundGetter()
}
