/*
 * Converts strings, chart points and integer codes into this package's types.
 */
package com.solnerix.quikandroidx.utils.ui.GraphMP.LinesOfGraph.AnalyzeLines

import com.github.mikephil.charting.utils.MPPointD

fun String.toDateLong(): Long {
    // Removes spaces, colons, dots and hyphens, so "10:30" gives 1030; any other character left
    // over makes toLong throw.
    return this.replace(" ", "").replace(":", "").replace(".", "").replace("-", "").toLong()
}

fun MPPointD.toTouchPointPixels(): TouchPointPixels {
    return TouchPointPixels(this.x.toFloat(), this.y.toFloat())
}

/**
 * 0 yields TWOPOINT, 1 HORIZONTAL and 2 VERTICAL; any other integer yields UNDEFINED.
 */
fun Int.toTrendLineType(): TrendLineType = when (this) {
    0 -> TrendLineType(TrendLineType.TWOPOINT)
    1 -> TrendLineType(TrendLineType.HORIZONTAL)
    2 -> TrendLineType(TrendLineType.VERTICAL)
    else -> TrendLineType(TrendLineType.UNDEFINED)
}
