/*
 * Declares the operations for keeping trend line parameters grouped by a cscode string, where each
 * group is a map from string keys to TrendLineParams. It also covers lookups by TrendLineType,
 * default and last-saved parameters, and a colour check.
 */
package com.solnerix.quikandroidx.di.services.trendlineservice

import com.solnerix.kmmcore.services.IService
import com.solnerix.quikandroidx.utils.ui.GraphMP.LinesOfGraph.AnalyzeLines.LineParams
import com.solnerix.quikandroidx.utils.ui.GraphMP.LinesOfGraph.AnalyzeLines.TrendLineParams
import com.solnerix.quikandroidx.utils.ui.GraphMP.LinesOfGraph.AnalyzeLines.TrendLineType

import java.util.HashMap

interface ITrendLineService: IService {
    fun removeTrendLine(cscode: String, line: TrendLineParams)
    fun addTrendLine(cscode: String, line: TrendLineParams)
    fun replaceTrendLine(cscode: String, line: TrendLineParams)
    fun clearTrendLines(cscode: String)
    fun setLineParams(line: TrendLineParams)
    /**
     * Both map-returning lookups give a java.util.HashMap of key to params, not a read-only view.
     */
    fun getTrendLines(cscode: String): HashMap<String, TrendLineParams>
    fun getLineParamsByUUID(cscode: String, uuid: String): TrendLineParams
    fun getTrendLinesByType(type: TrendLineType): HashMap<String, TrendLineParams>
    fun getDefaultLineParams(type: TrendLineType): TrendLineParams
    fun getLastSavedLineParams(): LineParams
    fun checkColor(color: Int): Boolean
}
