package com.solnerix.quikandroidx.utils.ui.GraphMP.LinesOfGraph.AnalyzeLines.helpers

/**
 * прямая y = k * x + b
 */
data class LineRatios(
    val k: Float,
    val b: Float
)
