/*
 * Wraps update content as a list row with view type 1.
 */
package com.solnerix.quikandroidx.ui.main.more.ideas.idea.recycler

data class IdeaUpdateItem(override val content:IdeaUpdateContent):CommonIdeaItem() {
    override val viewType: Int = UPDATE_VT
}
