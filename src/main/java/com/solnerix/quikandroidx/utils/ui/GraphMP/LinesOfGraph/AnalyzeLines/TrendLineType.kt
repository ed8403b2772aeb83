/*
 * Wraps an integer typeID, with companion constants naming its four recognised values;
 * kotlinx.serialization can encode it.
 */
package com.solnerix.quikandroidx.utils.ui.GraphMP.LinesOfGraph.AnalyzeLines

import kotlinx.serialization.Serializable

@Serializable
data class TrendLineType(val typeID: Int) {
    companion object {
        const val VERTICAL      = 0
        const val HORIZONTAL    = 1
        const val TWOPOINT      = 2
        const val UNDEFINED     = 3
    }
}
