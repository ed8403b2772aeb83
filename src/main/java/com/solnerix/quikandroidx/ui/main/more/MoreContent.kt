package com.solnerix.quikandroidx.ui.main.more

import com.solnerix.qui.base.recycler.entiy.QBaseItemContent

/**
 * Content of one item displayed in the "More" list
 */
data class MoreContent(
    val screenType: Int,
    val name: String,
    val iconId: Int,
    val isEnable: Boolean,
    val counter: Int = 0
) : QBaseItemContent()
