// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), not served by any registry here:
// own code written from the app's calls. A vertical axis on the left or the right of the chart.
package com.github.mikephil.charting.components

import android.graphics.Paint
import com.github.mikephil.charting.utils.Utils

open class YAxis(val axisDependency: AxisDependency) : AxisBase() {

    constructor() : this(AxisDependency.LEFT)

    init {
        // labels sit on their value line, not below it
        yOffset = 0f
    }

    /** Whether the labels lie outside the content (taking room) or inside it. */
    var position = YAxisLabelPosition.OUTSIDE_CHART

    val labelPosition: YAxisLabelPosition
        get() = position

    val isDrawTopYLabelEntryEnabled = true
    val isDrawBottomYLabelEntryEnabled = true

    /** Least width of the axis in density-independent pixels. */
    var minWidth = 0f

    /** Greatest width of the axis in density-independent pixels. */
    var maxWidth = Float.POSITIVE_INFINITY

    /** Extra horizontal shift of the labels in pixels. */
    var labelXOffset = 0f

    /** Room above the data, in percent of the data range. */
    private val spaceTop = 10f

    /** Room below the data, in percent of the data range. */
    private val spaceBottom = 10f

    /** True when the axis takes room next to the content. */
    internal fun needsOffset(): Boolean =
        isEnabled && isDrawLabelsEnabled && position == YAxisLabelPosition.OUTSIDE_CHART

    /**
     * Width in pixels the labels need at this axis's text size (measured with a copy of [paint]),
     * limited by [minWidth] and [maxWidth].
     */
    fun getRequiredWidthSpace(paint: Paint): Float {
        val measure = Paint(paint).also { it.textSize = textSize }
        val width = Utils.calcTextWidth(measure, longestLabel) + xOffset * 2f
        val min = Utils.convertDpToPixel(minWidth)
        val max = if (maxWidth.isInfinite()) Float.MAX_VALUE else Utils.convertDpToPixel(maxWidth)
        return width.coerceAtLeast(min).coerceAtMost(maxOf(max, min))
    }

    override fun calculate(dataMin: Float, dataMax: Float) {
        var min = if (isAxisMinCustom) mAxisMinimum else dataMin
        var max = if (isAxisMaxCustom) mAxisMaximum else dataMax
        if (max - min == 0f) {
            max += 1f
            min -= 1f
        }
        val range = kotlin.math.abs(max - min)
        if (!isAxisMinCustom) min -= range / 100f * spaceBottom
        if (!isAxisMaxCustom) max += range / 100f * spaceTop
        mAxisMinimum = min
        mAxisMaximum = max
        mAxisRange = kotlin.math.abs(max - min)
    }

    enum class AxisDependency {
        LEFT, RIGHT
    }

    enum class YAxisLabelPosition {
        OUTSIDE_CHART, INSIDE_CHART
    }
}
