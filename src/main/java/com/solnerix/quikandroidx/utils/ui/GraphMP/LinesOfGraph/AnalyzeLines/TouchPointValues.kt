/*
 * A mutable x/y Float pair that kotlinx.serialization can encode and decode.
 */
package com.solnerix.quikandroidx.utils.ui.GraphMP.LinesOfGraph.AnalyzeLines

import kotlinx.serialization.Serializable

@Serializable
data class TouchPointValues(
    var x: Float,
    var y: Float
)
