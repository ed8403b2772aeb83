/*
 * Row content for a single idea. createEmpty yields blank strings, false flags and filter status
 * 0, and the mutable badge and filter fields count in equality.
 */
package com.solnerix.quikandroidx.ui.main.more.ideas.recycler

data class IdeaContent(
    val ideaTitle: String,
    val ideaSubtitle: String,
    val ideaYield: String,
    val ideaStatus: Boolean,
    var ideaBadge: Boolean,
    val ideaID: String,
    var currentFilterStatus: Int = 0,
) : CommonIdeaContent() {
    companion object {
        fun createEmpty() = IdeaContent("", "", "", false, false, "")
    }
}
