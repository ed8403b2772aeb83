/*
 * Settings for a description row; the second text defaults to empty, and its color and size to the
 * title's.
 */
package com.solnerix.quikandroidx.ui.main.more.ideas.idea.recycler

import androidx.annotation.ColorInt

data class IdeaDescriptionContent(
    val title: String,
    @ColorInt val textColor: Int,
    val textSize: Float,
    val textBottomMargin: Int,
    val additionalText: String = "",
    @ColorInt val additionalTextColor: Int = textColor,
    val additionalTextSize: Float = textSize,
):CommonIdeaContent()
