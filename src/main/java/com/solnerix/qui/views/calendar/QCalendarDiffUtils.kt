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
        if (oldTitle != newTitle) {
            val oldDay = (oldItem as? QCalendarItems.Days)?.days
            val newDay = (newItem as? QCalendarItems.Days)?.days

            if (oldDay != newDay) {
                // This is the only false result, reached when both titles and days differ.
                return false
            }
        }

        return true
    }

    /**
     * Always false, so every matched item is rebound on each list update.
     */
    override fun areContentsTheSame(
        oldItem: QCalendarItems,
        newItem: QCalendarItems
    ): Boolean = false
}
