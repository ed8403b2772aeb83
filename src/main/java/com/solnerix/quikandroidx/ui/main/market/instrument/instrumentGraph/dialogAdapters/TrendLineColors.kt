/*
 * Maps each trend-line color id to a pair of color resources. The first resource is the swatch
 * color that TrendLineColorAdapter uses, and the second is the matching "70" variant. The ids are
 * contiguous from 0 to 4, which lets the adapter treat list positions as ids.
 */
package com.solnerix.quikandroidx.ui.main.market.instrument.instrumentGraph.dialogAdapters

import com.solnerix.quikandroidx.R

object TrendLineColors {

    const val BLUE_COLOR_ID: Int = 0
    const val YELLOW_COLOR_ID: Int = 1
    const val GREEN_COLOR_ID: Int = 2
    const val RED_COLOR_ID: Int = 3
    const val WHITE_COLOR_ID: Int = 4

    /**
     * New entries must keep the keys contiguous from 0, or some adapter positions would fall back
     * to the default color.
     */
    val colorsMap: HashMap<Int, Pair<Int, Int>> = hashMapOf(
        BLUE_COLOR_ID to Pair(R.color.trend_line_color_1, R.color.trend_line_color_70_1),
        YELLOW_COLOR_ID to Pair(R.color.trend_line_color_2, R.color.trend_line_color_70_2),
        GREEN_COLOR_ID to Pair(R.color.trend_line_color_3, R.color.trend_line_color_70_3),
        RED_COLOR_ID to Pair(R.color.trend_line_color_4, R.color.trend_line_color_70_4),
        WHITE_COLOR_ID to Pair(R.color.trend_line_color_5, R.color.trend_line_color_70_5),
    )
}
