package com.solnerix.quikandroidx.utils.ui.GraphMP.LinesOfGraph.AnalyzeLines

import kotlinx.serialization.Serializable

/**
 * The candle time a trend-line point is anchored to: sDateTime as "yyyy-MM-dd HH:mm:ss" and
 * lDateTime as the same moment in yyyyMMddHHmmss digits.
 */
@Serializable
data class PointTimeInfo(
    val sDateTime: String,
    val lDateTime: Long
)
