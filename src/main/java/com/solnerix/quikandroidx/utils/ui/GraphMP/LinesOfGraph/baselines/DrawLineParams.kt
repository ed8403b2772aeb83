/*
 * Bundles what a line-drawing call needs: the canvas, a limit-line clipping rectangle, the content
 * rectangle and two pixel points.
 */
package com.solnerix.quikandroidx.utils.ui.GraphMP.LinesOfGraph.baselines

import android.graphics.Canvas
import android.graphics.RectF
import com.solnerix.quikandroidx.utils.ui.GraphMP.LinesOfGraph.AnalyzeLines.TouchPointPixels

data class DrawLineParams(
    val canvas: Canvas,
    val mLimitLineClippingRect: RectF,
    val contentRect: RectF,
    val points: Pair<TouchPointPixels, TouchPointPixels>
)
