package com.solnerix.quikandroidx.utils.ui.GraphMP.LinesOfGraph.AnalyzeLines.lines

/**
 * Marks the trend lines the user draws on the price chart (vertical, horizontal, two-point), as
 * opposed to the order, position, trade and last-price entities.
 */
interface IAnalyzeLine
