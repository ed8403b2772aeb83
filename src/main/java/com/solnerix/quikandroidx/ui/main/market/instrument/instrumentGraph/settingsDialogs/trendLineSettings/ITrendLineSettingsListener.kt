/*
 * Callback for a trend line settings dialog: one call removes the line, the other hands back the
 * edited parameters.
 */
package com.solnerix.quikandroidx.ui.main.market.instrument.instrumentGraph.settingsDialogs.trendLineSettings

import com.solnerix.qui.base.BaseDialogFragmentListener
import com.solnerix.quikandroidx.utils.ui.GraphMP.LinesOfGraph.AnalyzeLines.TrendLineParams

interface ITrendLineSettingsListener : BaseDialogFragmentListener {
    fun onTrendLineSettingsDelete(params: TrendLineParams)
    fun onTrendLineSettingsDone(newParams: TrendLineParams)
}
