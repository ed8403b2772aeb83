package com.solnerix.quikandroidx.ui.main.more.ideas.idea.recycler

import androidx.annotation.ColorInt

/**
 * Empty additional text hides the right title; its colour and size default to the title's.
 */
data class IdeaDescriptionContent(
    val title: String,
    @ColorInt val textColorId: Int,
    val textSize: Float,
    val textBottomMargin: Int,
    val additionalText: String = "",
    @ColorInt val additionalTextColorId: Int = textColorId,
    val additionalTextSize: Float = textSize,
):CommonIdeaContent()
