/*
 * Content of an update row: a title and a subtitle.
 */
package com.solnerix.quikandroidx.ui.main.more.ideas.idea.recycler

data class IdeaUpdateContent(
    val title: String,
    val subTitle: String,
): CommonIdeaContent()
