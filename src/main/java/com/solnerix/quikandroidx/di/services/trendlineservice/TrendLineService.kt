package com.solnerix.quikandroidx.di.services.trendlineservice

import com.solnerix.quikandroidx.di.services.configManagerService.IConfigManagerService
import com.solnerix.quikandroidx.ui.main.market.instrument.instrumentGraph.dialogAdapters.TrendLineColors
import com.solnerix.quikandroidx.utils.ui.GraphMP.LinesOfGraph.AnalyzeLines.LineParams
import com.solnerix.quikandroidx.utils.ui.GraphMP.LinesOfGraph.AnalyzeLines.TrendLineParams
import com.solnerix.quikandroidx.utils.ui.GraphMP.LinesOfGraph.AnalyzeLines.TrendLineType

import java.util.HashMap

/**
 * Keeps the trend lines in the config's trendLines map, one group per cscode keyed by the line's
 * uuid. Every change is written back with saveAdditional().
 */
class TrendLineService(
    private val configManagerService: IConfigManagerService
) : ITrendLineService {

    override fun removeTrendLine(cscode: String, line: TrendLineParams) {
        saveTrendLines(cscode, getTrendLines(cscode).apply { remove(line.uuid) })
    }

    override fun addTrendLine(cscode: String, line: TrendLineParams) {
        saveTrendLines(cscode, getTrendLines(cscode).apply { put(line.uuid, line) })
    }

    /**
     * The line with the same uuid is replaced; an unknown uuid is added.
     */
    override fun replaceTrendLine(cscode: String, line: TrendLineParams) {
        addTrendLine(cscode, line)
    }

    override fun clearTrendLines(cscode: String) {
        configManagerService.trendLines = configManagerService.trendLines.toMutableMap().apply { remove(cscode) }
        configManagerService.saveAdditional()
    }

    /**
     * Remembers the colour and width of the line, so the next new line starts with them.
     */
    override fun setLineParams(line: TrendLineParams) {
        configManagerService.lastTrendLineParams = LineParams(line.color, line.width)
        configManagerService.saveAdditional()
    }

    /**
     * A copy of the group: changing it does not change the stored lines.
     */
    override fun getTrendLines(cscode: String): HashMap<String, TrendLineParams> =
        HashMap(configManagerService.trendLines[cscode] ?: emptyMap())

    /**
     * An unknown uuid gives a new undefined-type line.
     */
    override fun getLineParamsByUUID(cscode: String, uuid: String): TrendLineParams =
        getTrendLines(cscode)[uuid] ?: getDefaultLineParams(TrendLineType(TrendLineType.UNDEFINED))

    override fun getTrendLinesByType(type: TrendLineType): HashMap<String, TrendLineParams> {
        val result = HashMap<String, TrendLineParams>()
        configManagerService.trendLines.values.forEach { lines ->
            lines.values.filter { it.type == type }.forEach { result[it.uuid] = it }
        }
        return result
    }

    override fun getDefaultLineParams(type: TrendLineType): TrendLineParams {
        val last = getLastSavedLineParams()
        return TrendLineParams(type).apply {
            color = if (checkColor(last.color)) last.color else TrendLineColors.BLUE_COLOR_ID
            width = last.width
        }
    }

    override fun getLastSavedLineParams(): LineParams = configManagerService.lastTrendLineParams

    /**
     * True for one of the colour IDs of TrendLineColors.
     */
    override fun checkColor(color: Int): Boolean = TrendLineColors.colorsMap.containsKey(color)

    private fun saveTrendLines(cscode: String, lines: HashMap<String, TrendLineParams>) {
        configManagerService.trendLines = configManagerService.trendLines.toMutableMap().apply { put(cscode, lines) }
        configManagerService.saveAdditional()
    }
}
