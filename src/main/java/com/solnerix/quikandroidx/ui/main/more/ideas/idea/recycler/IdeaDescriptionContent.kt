package com.solnerix.quikandroidx.ui.main.more.ideas.idea.recycler

import androidx.annotation.ColorRes

/**
 * Empty additional text hides the right title; its colour and size default to the title's.
 */
data class IdeaDescriptionContent(
    val title: String,
    @ColorRes val textColorId: Int,
    val textSize: Float,
    val textBottomMargin: Int,
    val additionalText: String = "",
    @ColorRes val additionalTextColorId: Int = textColorId,
    val additionalTextSize: Float = textSize,
):CommonIdeaContent()
