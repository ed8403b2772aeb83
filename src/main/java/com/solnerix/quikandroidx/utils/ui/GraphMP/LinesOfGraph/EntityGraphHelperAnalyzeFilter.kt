package com.solnerix.quikandroidx.utils.ui.GraphMP.LinesOfGraph

import com.solnerix.quikandroidx.utils.ui.GraphMP.LinesOfGraph.AnalyzeLines.lines.IAnalyzeLine

/**
 * Фильтр линий анализа на графике
 */
val EntityGraphHelperAnalyzeFilter: (DrawableEntity) -> Boolean =
    { entityForDrawLine -> entityForDrawLine is IAnalyzeLine }
