/*
 * Backs an instrument chart screen: it keeps chart settings in configManagerService, books and
 * rebooks the chart through chartService, and forwards market, order and connection updates to the
 * screen through LiveData. Each period and time-frame accessor uses one of two stores. When
 * isSettingsForAll is true it uses the shared graphSettingsOld fields and save(); otherwise it
 * uses the graphSettings maps keyed by cscode and saveAdditional(). startBook books the chart and
 * registers all stream collectors, and finishBook ends them. Trend lines kept in trendLineService
 * under cscode are moved onto the new candles when a GraphModel arrives while
 * chartService.reCalcEnabled is set.
 */
package com.solnerix.quikandroidx.ui.main.market.instrument.instrumentGraph

import androidx.lifecycle.MutableLiveData

import com.solnerix.kmmcore.messageentities.inmessages.futures.FutHolding
import com.solnerix.kmmcore.messageentities.inmessages.limits.DepoLimit
import com.solnerix.kmmcore.messageentities.inmessages.orders.orders.Order
import com.solnerix.kmmcore.messageentities.inmessages.orders.orders.StopOrder
import com.solnerix.kmmcore.messageentities.inmessages.orders.orders.Trade
import com.solnerix.kmmcore.services.coroutinecontextservice.CoroutineContextType
import com.solnerix.kmmcore.services.coroutinecontextservice.ICoroutineContextService
import com.solnerix.kmmcore.services.marketservice.IMarketService
import com.solnerix.kmmcore.services.marketservice.SecModel
import com.solnerix.kmmcore.services.marketservice.makeCSCode
import com.solnerix.kmmcore.services.marketstreamservice.CurDataInfo
import com.solnerix.kmmcore.services.subscriptionservice.AppEventFlow
import com.solnerix.kmmcore.services.subscriptionservice.AppEvents
import com.solnerix.kmmcore.services.subscriptionservice.IAppEvent
import com.solnerix.kmmcore.services.subscriptionservice.ServerFlow
import com.solnerix.kmmcore.services.subscriptionservice.ServiceFlow
import com.solnerix.kmmcore.utils.CandleFinder
import com.solnerix.kmmcore.utils.collect
import com.solnerix.kmmcore.utils.isNull
import com.solnerix.qui.base.BaseViewModel
import com.solnerix.quikandroidx.di.services.chartservice.IChartService
import com.solnerix.quikandroidx.di.services.commonnotifyservice.ServerTime
import com.solnerix.quikandroidx.di.services.configManagerService.IConfigManagerService
import com.solnerix.quikandroidx.di.services.servertimeservice.IServerTimeService
import com.solnerix.quikandroidx.di.services.trendlineservice.ITrendLineService
import com.solnerix.quikandroidx.ui.main.market.instrument.IconsHelper
import com.solnerix.quikandroidx.ui.main.market.instrument.InstrumentHelper
import com.solnerix.quikandroidx.ui.main.market.instrument.TimeFrameTitle
import com.solnerix.quikandroidx.utils.SingleLiveEvent
import com.solnerix.quikandroidx.utils.ui.GraphMP.GraphModel
import com.solnerix.quikandroidx.utils.ui.GraphMP.LinesOfGraph.AnalyzeLines.LineParams
import com.solnerix.quikandroidx.utils.ui.GraphMP.LinesOfGraph.AnalyzeLines.PointTimeInfo
import com.solnerix.quikandroidx.utils.ui.GraphMP.LinesOfGraph.AnalyzeLines.TouchPointValues
import com.solnerix.quikandroidx.utils.ui.GraphMP.LinesOfGraph.AnalyzeLines.TrendLineParams
import com.solnerix.quikandroidx.utils.ui.GraphMP.models.SelectInfoEntryModel
import com.solnerix.qutils.parseToCalendar

import java.util.Calendar
import java.util.Date

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

import kotlin.coroutines.CoroutineContext

/**
 * cscode is read again on every call and inside every filter lambda, so reassigning it moves
 * settings, trend lines and the startBook filters to the new instrument.
 */
class InstrumentGraphViewModel(
    var cscode: String,
    ccs: ICoroutineContextService,
    val configManagerService: IConfigManagerService,
    private val serverTimeService: IServerTimeService,
    private val chartService: IChartService,
    private val trendLineService: ITrendLineService,
    private val marketService: IMarketService,
    private val eventFlow: AppEventFlow,
    private val serviceFlow: ServiceFlow,
    private val serverFlow: ServerFlow
) : BaseViewModel() {

    /**
     * The Calculate context is used to collect GraphModel and entity flows and as flowOn for the
     * server collectors in startBook.
     */
    override var serviceThread: CoroutineContext = ccs.getContext(CoroutineContextType.Calculate)

    /**
     * Plain MutableLiveData, unlike the SingleLiveEvent fields, so it keeps the latest GraphModel
     * for observers.
     */
    val graphModelLiveData = MutableLiveData<GraphModel>()

    val curDataLiveData = SingleLiveEvent<CurDataInfo>()

    val onOrdersLiveData = SingleLiveEvent<Unit>()

    val onLimitsLiveData = SingleLiveEvent<Unit>()

    val onTradeLiveData = SingleLiveEvent<Unit>()

    val onConnectionStatusLD = SingleLiveEvent<AppEvents.ConnectionStatusEvent>()

    /**
     * Receives each map emitted by chartService.collectTradeEntities.
     */
    val entitiesLD = SingleLiveEvent<HashMap<String, List<*>>>()

    var isReCalcEnabled = true

    /**
     * startOnTimeChange replaces this job and stopOnTimeChange cancels it.
     */
    private var timeSubscribeJob: Job = Job()

    /**
     * A new scope is built on every access, but each one shares the current timeSubscribeJob, so
     * cancelling that job stops whatever was launched through any of them.
     */
    private val timeSubscribeScope: CoroutineScope
        get() = CoroutineScope(Dispatchers.Main + timeSubscribeJob)

    /**
     * The chart type index is always kept in the shared settings, whatever isSettingsForAll says.
     */
    fun getTypeGraph(): Int = configManagerService.graphSettingsOld.lastIndexTypeGraph

    fun setTypeGraph(type: Int) {
        configManagerService.graphSettingsOld.lastIndexTypeGraph = type
        saveConfigManagerService()
    }

    /**
     * Uses the stored index directly as a list position, so an index outside iconsGraphType
     * throws.
     */
    val iconForTypeGraph: Int
        get() = IconsHelper.iconsGraphType[configManagerService.graphSettingsOld.lastIndexTypeGraph].id

    var volumeGraph: Int
        get() = configManagerService.graphSettingsOld.lastIndexVolumeGraph
        set(index) {
            configManagerService.graphSettingsOld.lastIndexVolumeGraph = index
            saveConfigManagerService()
        }

    /**
     * In per-instrument mode, an instrument with no stored entry falls back to M5 and does not
     * read the shared value.
     */
    val posTimeFrame: TimeFrameTitle get() {
        return if (configManagerService.isSettingsForAll) {
            configManagerService.graphSettingsOld.lastIndexTimeFrame
        } else {
            configManagerService.graphSettings.mapLastIndexTimeFrame[cscode] ?: TimeFrameTitle.M5
        }
    }

    /**
     * Writes to the same store that posTimeFrame reads and saves with the matching method, so the
     * two stay consistent.
     */
    fun setPosTimeFrame(timeFrameTitle: TimeFrameTitle) {
        if (configManagerService.isSettingsForAll) {
            configManagerService.graphSettingsOld.lastIndexTimeFrame = timeFrameTitle
            saveConfigManagerService()
        } else {
            configManagerService.graphSettings.mapLastIndexTimeFrame[cscode] = timeFrameTitle
            saveAdditionalConfigManagerService()
        }
    }

    /**
     * Like the edit-order index below, this is shared across instruments in both modes.
     */
    fun checkLastIndexShowOrder() = configManagerService.graphSettingsOld.lastIndexShowOrder

    fun setLastIndexShowOrder(index: Int) {
        configManagerService.graphSettingsOld.lastIndexShowOrder = index
        saveConfigManagerService()
    }

    fun checkLastIndexEditOrder() = configManagerService.graphSettingsOld.lastIndexEditOrder

    fun setLastIndexEditOrder(index: Int) {
        configManagerService.graphSettingsOld.lastIndexEditOrder = index
        saveConfigManagerService()
    }

    val graphsUseFullScreen get() = configManagerService.graphsUseFullScreen

    fun invertGraphsUseFullScreen() {
        configManagerService.graphsUseFullScreen = !configManagerService.graphsUseFullScreen
        saveConfigManagerService()
    }

    val graphsUseOffset get() = configManagerService.graphsUseOffset

    fun invertGraphsUseOffset() {
        configManagerService.graphsUseOffset = !configManagerService.graphsUseOffset
        saveConfigManagerService()
    }

    fun isSettingsForAll() = configManagerService.isSettingsForAll

    /**
     * loadAdditional reloads the store that saveAdditional writes, which holds the per-instrument
     * maps.
     */
    fun loadTrendLines() {
        configManagerService.loadAdditional()
    }

    /**
     * Runs at construction, before any getter reads the per-instrument maps.
     */
    init {
        loadTrendLines()
    }

    /**
     * If the server time string does not parse, the device clock is used instead.
     */
    fun getCurrentServerTimeQ(): Date {
        val calendar = serverTimeService.currentServerTime.parseToCalendar()
        return calendar?.time ?: Calendar.getInstance().time
    }

    /**
     * setPeriod and setPeriodLastPosition are saved separately; closePeriod is the only place here
     * that changes both together.
     */
    fun setPeriod(period: Pair<Date, Date>) {
        if (isSettingsForAll()) {
            configManagerService.graphSettingsOld.period = period
            saveConfigManagerService()
        } else {
            configManagerService.graphSettings.mapPeriod[cscode] = period
            saveAdditionalConfigManagerService()
        }
    }

    fun setPeriodLastPosition(position: Int?) {
        if (isSettingsForAll()) {
            configManagerService.graphSettingsOld.periodLastPos = position
            saveConfigManagerService()
        } else {
            configManagerService.graphSettings.mapPeriodLastPos[cscode] = position
            saveAdditionalConfigManagerService()
        }
    }

    fun saveConfigManagerService() {
        configManagerService.save()
    }

    fun saveAdditionalConfigManagerService() {
        configManagerService.saveAdditional()
    }

    /**
     * Returns true when no period is set. In per-instrument mode the shared period must also be
     * null, so a leftover shared period makes this false even if this instrument has none.
     */
    fun checkPeriod(): Boolean {
        return if (isSettingsForAll()) {
            configManagerService.graphSettingsOld.period.isNull
        } else {
            configManagerService.graphSettings.mapPeriod[cscode].isNull && configManagerService.graphSettingsOld.period.isNull
        }
    }

    /**
     * Clears the period and its preset position together, so that getCountDaysTitle and
     * paramsForShowPeriod agree afterwards.
     */
    fun closePeriod() {
        // In per-instrument mode only this instrument's entries are cleared, so a shared period
        // still set makes checkPeriod return false afterwards.
        if (isSettingsForAll()) {
            configManagerService.graphSettingsOld.period = null
            configManagerService.graphSettingsOld.periodLastPos = null
            saveConfigManagerService()
        } else {
            configManagerService.graphSettings.mapPeriod[cscode] = null
            configManagerService.graphSettings.mapPeriodLastPos[cscode] = null
            saveAdditionalConfigManagerService()
        }
    }

    /**
     * The stored position is an index into timePeriods: with position 2 the result is
     * timePeriods[2]. A null position gives null, and a position past the array end throws.
     */
    fun getCountDaysTitle(timePeriods: Array<String>): String? {
        return if (isSettingsForAll()) {
            configManagerService.graphSettingsOld.periodLastPos?.let {
                timePeriods[it]
            }
        } else {
            configManagerService.graphSettings.mapPeriodLastPos[cscode]?.let {
                timePeriods[it]
            }
        }
    }

    /**
     * Period and preset position come from the same store; bookGraph passes only the period on to
     * the chart service.
     */
    val paramsForShowPeriod: Pair<Pair<Date, Date>?, Int?> get() {
        return if (isSettingsForAll()) {
            configManagerService.graphSettingsOld.period to configManagerService.graphSettingsOld.periodLastPos
        } else {
            configManagerService.graphSettings.mapPeriod[cscode] to configManagerService.graphSettings.mapPeriodLastPos[cscode]
        }
    }

    fun fireEvent(event: IAppEvent) {
        eventFlow.fire(IAppEvent::class, event)
    }

    val secModel: SecModel? get() = marketService.getSecModelForCSCode(cscode)

    /**
     * Does nothing when the market service has no SecModel for cscode. A null period is passed
     * through unchanged.
     */
    fun bookGraph(time: Int) {
        val secModel = secModel ?: return
        chartService.startGraph(
            secModel,
            time,
            paramsForShowPeriod.first
        )
    }

    /**
     * The same null check as bookGraph, so stopGraph is called only when a graph could have been
     * started.
     */
    fun unBookGraph() {
        if (secModel != null) chartService.stopGraph()
    }

    fun reBookGraph(time: Int) {
        unBookGraph()
        bookGraph(time)
    }

    fun saveLineParams(line: TrendLineParams) {
        trendLineService.setLineParams(line)
    }

    fun getLastTrendLineParams(): LineParams = configManagerService.lastTrendLineParams

    fun isAnyLines(): Boolean {
        return trendLineService.getTrendLines(cscode).isNotEmpty()
    }

    /**
     * Both ends are inclusive: for candles from 100 to 200, point time 200 is in range and 201 is
     * not.
     */
    fun checkRange(firstCandleTime: Long, lastCandleTime: Long, pointTime: Long): Boolean =
        firstCandleTime <= pointTime &&
                pointTime <= lastCandleTime

    fun addTrendLine(line: TrendLineParams) {
        trendLineService.addTrendLine(cscode, line)
    }

    fun removeTrendLine(line: TrendLineParams) {
        trendLineService.removeTrendLine(cscode, line)
    }

    fun updateTrendLine(line: TrendLineParams) {
        trendLineService.replaceTrendLine(cscode, line)
    }

    /**
     * Subscribes only when a preset position is stored for the active settings mode; otherwise it
     * returns without touching the job.
     */
    fun startOnTimeChange() {
        val periodLastPos =
            (if (isSettingsForAll()) configManagerService.graphSettingsOld.periodLastPos else configManagerService.graphSettings.mapPeriodLastPos[cscode])
                ?: return

        timeSubscribeJob = Job()
        // Each non-null ServerTime date rebooks the chart with the current time frame and requests
        // fresh entities, on the main dispatcher.
        timeSubscribeScope.launch {
            serviceFlow.onBehaviour(ServerTime::class)?.map { it.date }?.filterNotNull()
                ?.onEach {
                    // rebooks the chart's current time frame (periodLastPos is a preset index)
                    InstrumentHelper.timeFrame[posTimeFrame]?.let { bookGraph(it.time) }
                    getAllEntities()
                }?.collect()
        }
    }

    /**
     * Cancels the coroutine launched by the latest startOnTimeChange.
     */
    fun stopOnTimeChange() {
        timeSubscribeJob.cancel()
    }

    /**
     * Turns a point's time into a fractional candle index for the new candle list, or returns -1
     * when the time is not covered.
     */
    fun findCandleByParams(
        gm: GraphModel,
        pointTimeInfo: PointTimeInfo,
        pointPosition: Float
    ): Float {
        // This is the fractional part of the old x position. For a negative position, toInt
        // truncates toward zero, so this value is negative too.
        val floatdif = pointPosition - pointPosition.toInt()

        return when {
            // With no candles, getOrNull gives null and the result is -1. With one candle, the
            // result is 0.5 only on an exact time match.
            gm.candles.size in 0..1 -> {
                if (gm.candles.getOrNull(0)?.mDateLong == pointTimeInfo.lDateTime) 0.5f
                else -1.0f
            }
            gm.candles.size > 1 -> {
                // Scans adjacent candle pairs, and the first pair that contains the time wins. A
                // time equal to a shared boundary matches the earlier pair: with candles at 1000
                // and 2000, time 2000 gives part 1.0 in pair 0.
                for (candleDataIndex in 0 until gm.candles.size - 1) {
                    val left = gm.candles[candleDataIndex].mDateLong
                    val right =
                        gm.candles[candleDataIndex + 1].mDateLong
                    if (left <= pointTimeInfo.lDateTime && pointTimeInfo.lDateTime <= right) {
                        // share of the interval between the two neighbouring candles
                        val part = (pointTimeInfo.lDateTime - gm.candles[candleDataIndex].mDateLong).toFloat() /
                                (gm.candles[candleDataIndex + 1].mDateLong - gm.candles[candleDataIndex].mDateLong)

                        // Example: candles at 1000, 2000 and 3000, time 2500 and old position 3.4.
                        // Pair 1 matches, part is 0.5 and floatdif is 0.4, so the result is 0.5 +
                        // 1 + 0.2 = 1.7.
                        return part + candleDataIndex + floatdif * part
                    }
                }
                return -1.0f
            }
            else -> -1.0f
        }
    }

    fun removeAllTrendLines() {
        trendLineService.clearTrendLines(cscode)
    }

    /**
     * The cscode parameter shadows the property, so this method and the two after it use the code
     * they are given, not the view model's own.
     */
    fun saveSelectedInfo(cscode: String, data: SelectInfoEntryModel) {
        chartService.saveSelectedInfo(cscode, data)
    }

    fun saveIndexTranslate(index: Float) {
        chartService.saveIndexTranslate(index)
    }

    fun getSelectInfo(cscode: String): SelectInfoEntryModel? {
        return chartService.getSelectInfo(cscode)
    }

    fun removeSelectedInfo(cscode: String) {
        chartService.removeSelectedInfo(cscode)
    }

    /**
     * Each call hands a new entity flow to the kmmcore collect helper with this scope and
     * serviceThread.
     */
    fun getAllEntities() {
        chartService.collectTradeEntities()
            .onEach {
                entitiesLD.postValue(it)
            }.collect(scope, serviceThread)
    }

    fun submitEntities() {
        getAllEntities()
    }

    /**
     * Only lines of type 0 or 2 are repositioned, and each changed line is written back through
     * replaceTrendLine.
     */
    fun reCalcTrendLines(gm: GraphModel) {
        val trendLinesForCurrentSecurity = trendLineService.getTrendLines(cscode)
        val trendVolumeLines =
            trendLinesForCurrentSecurity.filter {
                it.value.type.typeID == 0 ||
                        it.value.type.typeID == 2
            }

        for ((key, value) in trendVolumeLines) {
            when (value.type.typeID) {
                0 -> {
                    val leftPointTimeInfo = value.firstPointTimeInfo
                    val leftPointPosition = value.firstPoint.x
                    // A type 0 line is left unchanged and is not written back when the model has
                    // fewer than two candles or its point's time lies outside the first and last
                    // candle times.
                    if (gm.candles.size > 1 &&
                        checkRange(
                            gm.candles.first().mDateLong,
                            gm.candles.last().mDateLong,
                            leftPointTimeInfo.lDateTime
                        )
                    ) {
                        val leftPositionNew =
                            findCandleByParams(gm, leftPointTimeInfo, leftPointPosition)

                        if (leftPositionNew == -1f) {
                            value.isInRange = false
                        } else {
                            // toInt floors the non-negative position to the candle that starts the
                            // interval, so 1.7 snaps the stored time to candle 1.
                            val pointTimeInfo = PointTimeInfo(
                                gm.candles[leftPositionNew.toInt()].mDate,
                                gm.candles[leftPositionNew.toInt()].mDateLong
                            )

                            value.firstPointTimeInfo = pointTimeInfo
                            value.firstPoint.x = leftPositionNew
                            value.isInRange = true
                        }
                        trendLineService.replaceTrendLine(cscode, value)
                    }
                }
                2 -> {
                    val leftPointTimeInfo = value.firstPointTimeInfo
                    val leftPointPosition = value.firstPoint.x
                    val rightPointTimeInfo = value.secondPointTimeInfo
                    val rightPointPosition = value.secondPoint.x

                    // A type 2 line is passed to CandleFinder with both point times and positions.
                    // If either new position is -1, only isInRange changes.
                    val result =
                        reCalcPoints(
                            gm,
                            leftPointTimeInfo.lDateTime,
                            leftPointPosition,
                            rightPointTimeInfo.lDateTime,
                            rightPointPosition
                        )
                    val point1Position = result.newPoint1Position
                    val point2Position = result.newPoint2Position

                    if (point1Position != -1f && point2Position != -1f) {
                        val pointTimeInfo1 = PointTimeInfo(
                            gm.candles[point1Position.toInt()].mDate,
                            gm.candles[point1Position.toInt()].mDateLong
                        )

                        val pointTimeInfo2 = PointTimeInfo(
                            gm.candles[point2Position.toInt()].mDate,
                            gm.candles[point2Position.toInt()].mDateLong
                        )

                        // A phantom point stores its time in the add* fields and sets the matching
                        // use flag, leaving the main time info as it was. A real point overwrites
                        // the main time info and clears the flag.
                        if (result.isPhantom1) {
                            value.useFirstAdd = true
                            value.addFirstPointTimeInfo = pointTimeInfo1
                        } else {
                            value.useFirstAdd = false
                            value.firstPointTimeInfo = pointTimeInfo1
                        }

                        if (result.isPhantom2) {
                            value.useSecondAdd = true
                            value.addSecondPointTimeInfo = pointTimeInfo2
                        } else {
                            value.useSecondAdd = false
                            value.secondPointTimeInfo = pointTimeInfo2
                        }
                        // Only x moves to the new candle index; the y price level is kept.
                        value.firstPoint = TouchPointValues(point1Position, value.firstPoint.y)
                        value.secondPoint = TouchPointValues(point2Position, value.secondPoint.y)
                        value.isInRange = true
                    } else {
                        value.isInRange = false
                    }
                    trendLineService.replaceTrendLine(cscode, value)
                }
                else -> {}
            }
        }
    }

    /**
     * The previous candle times come from chartService.getOldGraphModel, or an empty list if it
     * has none. The new candle times come from gm.
     */
    private fun reCalcPoints(
        gm: GraphModel,
        point1Date: Long,
        point1Position: Float,
        point2Date: Long,
        point2Position: Float,
    ): CandleFinder.CalcResult {
        val finder = CandleFinder()
        return finder.reCalcLines(
            CandleFinder.CalcParams(
                chartService.getOldGraphModel()?.candles?.map { it.mDateLong }
                    ?: emptyList(),
                gm.candles.map { candle ->
                    candle.mDateLong
                },
                point1Date,
                point1Position,
                point2Date,
                point2Position
            )
        )
    }


    /**
     * Rebooks the chart and requests entities before registering the collectors.
     */
    fun startBook(time: Int) {
        reBookGraph(time)
        getAllEntities()

        serviceFlow.onPublish(GraphModel::class)?.onEach { model ->
            if (chartService.reCalcEnabled) {
                reCalcTrendLines(model)
                chartService.reCalcEnabled = false
            }
            graphModelLiveData.postValue(model)
        }?.collect(scope, serviceThread)

        // Only "last" parameter updates for this instrument reach the screen. This collector gets
        // no extra context.
        serviceFlow.onBehaviour(CurDataInfo::class)
            ?.filter { it.param.quikName == "last" && it.csCode == cscode }
            ?.onEach {
                curDataLiveData.postValue(it)
            }?.collect(scope)

        // Order, stop order, limit, holding and trade updates are filtered to this instrument, as
        // the StartBook filter collectors do; limits and holdings by the security code alone.
        // Each one refreshes the entity snapshot before notifying the screen.
        serverFlow.onBehaviour(Order::class)
            ?.filter { it.newState?.let { order -> makeCSCode(order.ccode, order.scode) } == cscode }
            ?.onEach {
                submitEntities()
                onOrdersLiveData.postValue(Unit)
            }?.flowOn(serviceThread)
            ?.collect(scope)

        serverFlow.onBehaviour(StopOrder::class)
            ?.filter {
                // Own security, a linked security within this class, or a linked class.
                val order = it.newState
                order?.scode == secModel?.sec?.scode ||
                        (order?.coSCode == secModel?.sec?.scode && order?.ccode == secModel?.classModel?.tradeClass?.ccode) ||
                        order?.coCCode == secModel?.classModel?.tradeClass?.ccode
            }
            ?.onEach {
                submitEntities()
                onOrdersLiveData.postValue(Unit)
            }?.flowOn(serviceThread)
            ?.collect(scope)

        // If newState is null, the event passes only when secModel or its security code is null
        // too, since both sides then compare null to null; the holding filter below behaves the
        // same way.
        serverFlow.onBehaviour(DepoLimit::class)
            ?.filter { it.newState?.scode == secModel?.sec?.scode }
            ?.onEach {
                submitEntities()
                onLimitsLiveData.postValue(Unit)
            }?.flowOn(serviceThread)
            ?.collect(scope)

        serverFlow.onBehaviour(FutHolding::class)
            ?.filter { it.newState?.sCode == secModel?.sec?.scode }
            ?.onEach {
                submitEntities()
                onLimitsLiveData.postValue(Unit)
            }?.flowOn(serviceThread)
            ?.collect(scope)

        serverFlow.onBehaviour(Trade::class)
            ?.filter { it.newState?.let { trade -> makeCSCode(trade.ccode, trade.scode) } == cscode }
            ?.onEach {
                submitEntities()
                onTradeLiveData.postValue(Unit)
            }?.flowOn(serviceThread)
            ?.collect(scope)

        // Connection status events are not filtered by instrument and are delivered on the main
        // dispatcher.
        eventFlow.onBehaviour(AppEvents.ConnectionStatusEvent::class)
            ?.onEach {
                onConnectionStatusLD.postValue(it)
            }?.flowOn(Dispatchers.Main)
            ?.collect(scope)
    }

    /**
     * Ends booking through the base class unBook; unBookGraph and stopOnTimeChange are separate
     * calls.
     */
    fun finishBook() {
        super.unBook()
    }
}
