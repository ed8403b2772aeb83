package com.solnerix.quikandroidx.utils.ui.GraphMP.LinesOfGraph.AnalyzeLines.helpers

import com.solnerix.quikandroidx.utils.ui.GraphMP.LinesOfGraph.AnalyzeLines.TrendLineParams
import com.solnerix.quikandroidx.utils.ui.GraphMP.LinesOfGraph.AnalyzeLines.TrendLineType
import com.solnerix.quikandroidx.utils.ui.GraphMP.LinesOfGraph.AnalyzeLines.lines.HorizontalAnalyzeEntity
import com.solnerix.quikandroidx.utils.ui.GraphMP.LinesOfGraph.AnalyzeLines.lines.TwoPointAnalyzeEntity
import com.solnerix.quikandroidx.utils.ui.GraphMP.LinesOfGraph.AnalyzeLines.lines.VerticalAnalyzeEntity
import com.solnerix.quikandroidx.utils.ui.GraphMP.LinesOfGraph.DrawableEntity
import com.github.mikephil.charting.components.YAxis

/**
 * Builds the drawable entity for a stored trend line from its type.
 */
class AnalyzeLineCreator {
    /**
     * Vertical and horizontal types get their own entity; every other type is drawn as a
     * two-point line.
     */
    fun createLine(params: TrendLineParams, scale: Int, axis: YAxis): DrawableEntity =
        when (params.type.typeID) {
            TrendLineType.VERTICAL -> VerticalAnalyzeEntity(params, scale, axis)
            TrendLineType.HORIZONTAL -> HorizontalAnalyzeEntity(params, scale, axis)
            else -> TwoPointAnalyzeEntity(params, scale, axis)
        }
}
