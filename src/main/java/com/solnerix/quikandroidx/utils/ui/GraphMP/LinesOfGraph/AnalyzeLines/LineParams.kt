package com.solnerix.quikandroidx.utils.ui.GraphMP.LinesOfGraph.AnalyzeLines

import kotlinx.serialization.Serializable

/**
 * Colour ID and width of the last edited trend line, which a new line takes over.
 */
@Serializable
data class LineParams(
    var color: Int = 0,
    var width: Int = 2
)
