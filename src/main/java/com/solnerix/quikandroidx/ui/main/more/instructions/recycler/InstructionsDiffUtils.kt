/*
 * Tells the async adapter which InstructionItems are the same row and whether their visible fields
 * changed.
 */
package com.solnerix.quikandroidx.ui.main.more.instructions.recycler

import androidx.recyclerview.widget.DiffUtil

import com.solnerix.quikandroidx.ui.main.more.instructions.InstructionItem

class InstructionsDiffUtils : DiffUtil.ItemCallback<InstructionItem>() {

    /**
     * Rows are matched by `number` alone.
     */
    override fun areItemsTheSame(
        oldItem: InstructionItem,
        newItem: InstructionItem,
    ): Boolean = oldItem.number == newItem.number

    override fun areContentsTheSame(
        oldItem: InstructionItem,
        newItem: InstructionItem,
    ): Boolean {
        // Contents are equal only when all six displayed fields match. Any other fields are
        // ignored.
        return !(oldItem.status != newItem.status
                || oldItem.title != newItem.title
                || oldItem.statusTextColor != newItem.statusTextColor
                || oldItem.clientCode != newItem.clientCode
                || oldItem.date != newItem.date
                || oldItem.isBluePoint != newItem.isBluePoint)
    }

    /**
     * Returning the new item keeps the payload non-empty, so the adapter takes its partial-bind
     * path.
     */
    override fun getChangePayload(oldItem: InstructionItem, newItem: InstructionItem): Any {
        return newItem
    }
}
