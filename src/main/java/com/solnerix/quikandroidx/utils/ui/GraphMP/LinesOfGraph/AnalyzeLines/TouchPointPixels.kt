/*
 * Holds a touch position in screen pixels as mutable Float coordinates.
 */
package com.solnerix.quikandroidx.utils.ui.GraphMP.LinesOfGraph.AnalyzeLines

data class TouchPointPixels(
    var x: Float,
    var y: Float
)
