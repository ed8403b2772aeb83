/*
 * Wraps description content as a list row with view type 0.
 */
package com.solnerix.quikandroidx.ui.main.more.ideas.idea.recycler

data class IdeaDescriptionItem(override val content: IdeaDescriptionContent):CommonIdeaItem() {
    override var viewType: Int = DESCRIPTION_VT
}
