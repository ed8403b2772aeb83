/*
 * Declares the chart service contract. It keeps scale matrices per timeframe for the main graph
 * and its indicator, a saved index translation, and selection info keyed by cscode. It starts and
 * stops the graph for one instrument and exposes trade entities as a Flow of maps.
 */
package com.solnerix.quikandroidx.di.services.chartservice

import android.graphics.Matrix
import com.solnerix.kmmcore.services.IService
import com.solnerix.kmmcore.services.marketservice.SecModel
import com.solnerix.quikandroidx.ui.main.market.instrument.TimeFrameTitle
import com.solnerix.quikandroidx.utils.ui.GraphMP.GraphModel
import com.solnerix.quikandroidx.utils.ui.GraphMP.models.SelectInfoEntryModel
import java.util.Date
import kotlinx.coroutines.flow.Flow

interface IChartService : IService {
    var reCalcEnabled: Boolean

    fun saveScaleMatrix(graphMatrix: Matrix, indicatorMatrix: Matrix, timeFrame: TimeFrameTitle)
    fun getMainSavedScaleMatrix(timeFrame: TimeFrameTitle): Matrix?
    fun getIndicatorSavedScaleMatrix(timeFrame: TimeFrameTitle): Matrix?
    fun getOldGraphModel(): GraphModel?
    fun saveIndexTranslate(index: Float?)
    fun getSavedIndexTranslate(): Float?
    fun saveSelectedInfo(cscode: String, data: SelectInfoEntryModel)
    fun getSelectInfo(cscode: String): SelectInfoEntryModel?
    fun removeSelectedInfo(cscode: String)
    /**
     * period may be null as a whole, and each of its two dates may also be null on its own.
     */
    fun startGraph(secModel: SecModel, timeframe: Int, period: Pair<Date?, Date?>?)
    fun stopGraph()
    fun collectTradeEntities(): Flow<HashMap<String, List<*>>>
}
