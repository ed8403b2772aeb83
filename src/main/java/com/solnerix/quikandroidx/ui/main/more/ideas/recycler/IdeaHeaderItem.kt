/*
 * Header list item that always reports HEADER_VT as its view type.
 */
package com.solnerix.quikandroidx.ui.main.more.ideas.recycler

data class IdeaHeaderItem(override val content: IdeaHeaderContent): CommonIdeaItem(){
    override var viewType: Int = HEADER_VT
}
