/*
 * Carries one label's canvas, text and pixel anchor to BaseLine.drawLabel; labelPosition 0 means
 * X, 1 Y.
 */
package com.solnerix.quikandroidx.utils.ui.GraphMP.LinesOfGraph.baselines

import android.graphics.Canvas

import com.solnerix.quikandroidx.utils.ui.GraphMP.LinesOfGraph.AnalyzeLines.TouchPointPixels

data class DrawLabelParams(
    val canvas: Canvas,
    val text: String,
    val point: TouchPointPixels,
    val labelPosition: Int,
    val needBg: Boolean,
)
