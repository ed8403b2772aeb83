package com.solnerix.quikandroidx.utils.ui.Table

/**
 * Scroll position of one table: the first visible column (x) and row (y) and their pixel offsets.
 */
data class ScrollPosition(
    val x: Int,
    val y: Int,
    val xOffset: Int,
    val yOffset: Int
)
