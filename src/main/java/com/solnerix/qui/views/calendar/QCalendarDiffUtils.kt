package com.solnerix.qui.views.calendar

import androidx.recyclerview.widget.DiffUtil

internal class QCalendarDiffUtils : DiffUtil.ItemCallback<QCalendarItems>() {

    override fun areItemsTheSame(
        oldItem: QCalendarItems,
        newItem: QCalendarItems
    ): Boolean {
        // The safe casts yield null for the other subtype, so items of different kinds compare a
        // value against null.
        val oldTitle = (oldItem as? QCalendarItems.Title)?.title
        val newTitle = (newItem as? QCalendarItems.Title)?.title

        // Items are the same if either their titles or their days match
        if (oldTitle != null || newTitle != null) {
            return oldTitle == newTitle
        }

        val oldDay = (oldItem as? QCalendarItems.Days)?.days
        val newDay = (newItem as? QCalendarItems.Days)?.days

        if (oldDay != null || newDay != null) {
            // Day lists match only against another item with equal days.
            return oldDay == newDay
        }

        return oldItem == newItem
    }

    /**
     * Always false, so every matched item is rebound on each list update.
     */
    override fun areContentsTheSame(
        oldItem: QCalendarItems,
        newItem: QCalendarItems
    ): Boolean = false
}
