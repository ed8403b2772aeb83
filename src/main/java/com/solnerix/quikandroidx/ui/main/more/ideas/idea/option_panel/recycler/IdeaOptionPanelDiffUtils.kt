package com.solnerix.quikandroidx.ui.main.more.ideas.idea.option_panel.recycler

import androidx.recyclerview.widget.DiffUtil
import com.solnerix.quikandroidx.ui.entity.idea_option_panel.IdeaOptionsPanelParameter

/**
 * The panel holds one short-info row, one button row and parameter rows told apart by index; the
 * row classes compare their contents in equals.
 */
class IdeaOptionPanelDiffUtils : DiffUtil.ItemCallback<Any>() {

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
        if (oldItem is IdeaOptionsPanelParameter && newItem is IdeaOptionsPanelParameter) oldItem.index == newItem.index
        else oldItem::class == newItem::class

    @Suppress("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean =
        oldItem == newItem
}
