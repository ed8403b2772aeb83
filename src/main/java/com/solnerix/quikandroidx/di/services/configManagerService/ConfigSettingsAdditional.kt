package com.solnerix.quikandroidx.di.services.configManagerService

import com.solnerix.quikandroidx.utils.ui.GraphMP.LinesOfGraph.AnalyzeLines.LineParams
import com.solnerix.quikandroidx.utils.ui.GraphMP.LinesOfGraph.AnalyzeLines.TrendLineParams
import kotlinx.serialization.Serializable

/**
 * The third settings section (id 3): font size, per-instrument chart settings and trend lines.
 * Fields missing from stored data load with these defaults.
 */
@Serializable
class ConfigSettingsAdditional : BaseConfigSettings() {

    @JvmField
    var fontScale: QFontScale = QFontScale.Normal

    @JvmField
    var graphSettings = GraphSettingsNew()

    @JvmField
    var lastTrendLineParams = LineParams()

    /**
     * Trend lines per csCode, each group keyed by the line's uuid.
     */
    @JvmField
    var trendLines: MutableMap<String, Map<String, TrendLineParams>> = mutableMapOf()
}
