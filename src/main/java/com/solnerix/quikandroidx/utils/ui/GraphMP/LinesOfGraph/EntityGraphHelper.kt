/*
 * Builds and keeps up to date the overlays drawn on a price chart: the last-price line, trade
 * markers, limit and stop orders, positions and trend lines. The overlays are collected in
 * entityList, copied into the Y-axis renderer and registered as limit lines on the chart's right
 * axis. Touch handling works in three steps: onClick picks a bubble into orderTranslate, the edit*
 * methods move it while it is dragged, and onStopTap releases it. getVisibleY folds the visible
 * candles, indicator values and overlay prices into a minimum or maximum, which editScale uses to
 * pad the axis. setEntitiesOfGraph rebuilds everything, but only when nothing is being dragged.
 */
package com.solnerix.quikandroidx.utils.ui.GraphMP.LinesOfGraph

import android.content.Context

import com.solnerix.kmmcore.jsonparser.JSONParser
import com.solnerix.kmmcore.messageentities.inmessages.futures.FutHolding
import com.solnerix.kmmcore.messageentities.inmessages.limits.DepoLimit
import com.solnerix.kmmcore.messageentities.inmessages.orders.orders.Order
import com.solnerix.kmmcore.messageentities.inmessages.orders.orders.StopOrder
import com.solnerix.kmmcore.messageentities.inmessages.orders.orders.Trade
import com.solnerix.kmmcore.services.marketservice.IMarketService
import com.solnerix.kmmcore.services.marketservice.makeCSCode
import com.solnerix.kmmcore.utils.getTakeProfitPrice
import com.solnerix.quikandroidx.di.services.configManagerService.IConfigManagerService
import com.solnerix.quikandroidx.di.services.trendlineservice.ITrendLineService
import com.solnerix.quikandroidx.ui.main.market.instrument.instrumentGraph.dialogIndicator.BollingerBandsFields
import com.solnerix.quikandroidx.ui.main.market.instrument.instrumentGraph.dialogIndicator.IndicatorID
import com.solnerix.quikandroidx.ui.main.market.instrument.instrumentGraph.dialogIndicator.MovingAverageFields
import com.solnerix.quikandroidx.utils.QuikUtils
import com.solnerix.quikandroidx.utils.toDpi
import com.solnerix.quikandroidx.utils.ui.GraphMP.GraphModel
import com.solnerix.quikandroidx.utils.ui.GraphMP.GraphsDialogHelper
import com.solnerix.quikandroidx.utils.ui.GraphMP.LinesOfGraph.AnalyzeLines.PointTimeInfo
import com.solnerix.quikandroidx.utils.ui.GraphMP.LinesOfGraph.AnalyzeLines.TouchPointValues
import com.solnerix.quikandroidx.utils.ui.GraphMP.LinesOfGraph.AnalyzeLines.helpers.AnalyzeLineCreator
import com.solnerix.quikandroidx.utils.ui.GraphMP.LinesOfGraph.AnalyzeLines.helpers.pointInArea
import com.solnerix.quikandroidx.utils.ui.GraphMP.LinesOfGraph.AnalyzeLines.lines.HorizontalAnalyzeEntity
import com.solnerix.quikandroidx.utils.ui.GraphMP.LinesOfGraph.AnalyzeLines.lines.IAnalyzeLine
import com.solnerix.quikandroidx.utils.ui.GraphMP.LinesOfGraph.AnalyzeLines.lines.TwoPointAnalyzeEntity
import com.solnerix.quikandroidx.utils.ui.GraphMP.LinesOfGraph.AnalyzeLines.lines.VerticalAnalyzeEntity
import com.solnerix.quikandroidx.utils.ui.GraphMP.PriceGraph
import com.solnerix.quikandroidx.utils.ui.GraphMP.QYAxisRenderer
import com.solnerix.quikandroidx.utils.ui.GraphMP.indicatorsdelegates.IndicatorFieldDelegate
import com.solnerix.quikandroidx.utils.ui.GraphMP.models.GraphModelItem
import com.solnerix.quikandroidx.utils.ui.GraphMP.QGraphApplyScale
import com.solnerix.quikandroidx.utils.ui.GraphMP.toCandleEntry
import com.solnerix.qutils.applyStepPrice
import com.solnerix.qutils.isNotNull
import com.solnerix.qutils.quikTimeString
import com.github.mikephil.charting.data.CombinedData
import com.github.mikephil.charting.interfaces.datasets.IBarLineScatterCandleBubbleDataSet
import com.github.mikephil.charting.utils.ViewPortHandler

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Locale

import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString

import org.koin.core.context.GlobalContext
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * Holds the overlay entities and the drag and selection state for one chart; every method takes
 * the chart and renderer as arguments instead of storing them.
 */
class EntityGraphHelper {
    /**
     * Master overlay list. Changes reach the screen only when addLimitLine copies it into
     * renderAxisY.entities. Several edit methods remove an entity and add it back, which moves it
     * to the end of the list.
     */
    val entityList = mutableListOf<DrawableEntity>()
    /**
     * Both services are resolved from the global Koin context when the helper is constructed, so
     * Koin must already be started by then.
     */
    private val configManagerService = GlobalContext.get().get<IConfigManagerService>()
    private val trendLineService = GlobalContext.get().get<ITrendLineService>()
    /**
     * Bubble currently being dragged. onClick sets it when a touch hits an edit handle, and
     * onStopTap clears it. While it is non-null, setEntitiesOfGraph skips its rebuild.
     */
    var orderTranslate: DrawableBubble? = null
    /**
     * Second value of the hit-test pair from isIncludePointEditRound; it keeps its old value when
     * that value is null.
     */
    var selectedBubble = 0
    /**
     * Set by selectLine. setEntitiesOfGraph matches its uuid against recreated trend lines to mark
     * the same line selected again.
     */
    var selectedLine: IAnalyzeLine? = null

    /**
     * Rebuilds all right-axis limit lines from scratch. It also refills the renderer with the same
     * entity references held in entityList. Analyze lines add their trendLine, trade markers add
     * nothing, and every other entity adds its limitLine.
     */
    fun addLimitLine(mChartBase: PriceGraph, renderAxisY: QYAxisRenderer) {
        mChartBase.axisRight.removeAllLimitLines()
        renderAxisY.entities.clear()
        renderAxisY.entities.addAll(entityList)
        renderAxisY.entities.forEach {
            when (it) {
                is IAnalyzeLine -> {
                    mChartBase.axisRight.addLimitLine(it.trendLine)
                }

                is TradeEntity -> {
                    // trade markers get no limit line
                }

                else -> {
                    mChartBase.axisRight.addLimitLine(it.limitLine)
                }
            }
        }
    }

    /**
     * Moves the dragged bubble to price, snapped to step by applyStepPrice. A
     * HorizontalAnalyzeEntity gets a 7.5dp handle and a new price while moving. On release it only
     * shrinks back to 4.5dp, and the callback runs in both cases. Any other bubble is repositioned
     * whatever isMoving is, and no callback runs.
     */
    fun editOrder(price: Double, step: Double, isMoving: Boolean, line:(HorizontalAnalyzeEntity) -> Unit) {
        if(orderTranslate is HorizontalAnalyzeEntity){
            when(isMoving){
                true -> {
                    (orderTranslate as HorizontalAnalyzeEntity).lineParams.firstPointRadius = 7.5f.toDpi()
                    // Hide, set the price, then show, so the entity redraws at its new price.
                    orderTranslate?.apply {
                        hide()
                        setPrice(price.applyStepPrice(step))
                        show()
                    }
                }

                else -> {
                    (orderTranslate as HorizontalAnalyzeEntity).lineParams.firstPointRadius = 4.5f.toDpi()
                }
            }
            line((orderTranslate as HorizontalAnalyzeEntity))
        }
        else{
            orderTranslate?.apply {
                hide()
                setPrice(price.applyStepPrice(step))
                show()
            }
        }
    }

    /**
     * Runs later through post. It sets the axis to the visible range padded by a quarter of its
     * span on each side. Example: visible min 100 and max 120 give a diff of 20, so the axis
     * becomes 95..125. It only acts when orderTranslate is not a DrawableEntity, for example when
     * it is null.
     */
    fun editScale(dataModel: GraphModel, mChartBase: PriceGraph){
        if(mChartBase.data != null && orderTranslate !is DrawableEntity) {
            mChartBase.post{
                // Each call to getMaxVisibleY or getMinVisibleY rescans every visible candle and
                // entity.
                val diff = abs(getMaxVisibleY(dataModel, mChartBase) - getMinVisibleY(dataModel, mChartBase))
                // With diff = abs(max - min), this test holds exactly when max > min. A flat
                // range, or an empty one where both values are -1, leaves the axis unchanged.
                if(getMaxVisibleY(dataModel, mChartBase)+(diff*0.25f) > getMinVisibleY(dataModel, mChartBase)-(diff*0.25f)){
                    mChartBase.axisRight.apply {
                        axisMaximum = getMaxVisibleY(dataModel, mChartBase) + (diff*0.25f)
                        axisMinimum = getMinVisibleY(dataModel, mChartBase) - (diff*0.25f)
                    }
                    mChartBase.invalidate()
                }
            }
        }
    }

    /**
     * Drags one endpoint of the current two-point line (selectedPoint 0 or 1) or the whole line
     * (2). The radius grows to 7.5dp while moving and returns to 4.5dp on release. It does nothing
     * unless orderTranslate is a TwoPointAnalyzeEntity. After editing, the entity goes to the end
     * of entityList, the callback runs and the axis lines are rebuilt.
     */
    fun editTwoPointLine(mChartBase: PriceGraph, selectedPoint: Int, newX: Float, newY: Float, dX: Float, dY: Float, isMoving: Boolean, renderAxisY: QYAxisRenderer, line:(TwoPointAnalyzeEntity) -> Unit) {
        (orderTranslate as? TwoPointAnalyzeEntity)?.also { entity ->
            entityList.remove(entity)
            // Converts the touch pixel to chart values; x is a candle position and y a price.
            val touchPoint = renderAxisY.transformer.getValuesByTouchPoint(newX, newY)
            when(selectedPoint){
                0 -> {
                    if (isMoving) {
                        entity.lineParams.firstPoint = TouchPointValues(touchPoint.x.toFloat(), touchPoint.y.toFloat())
                        mChartBase.dataModel?.also { dm ->
                            if(touchPoint.x.toInt() in dm.candles.indices)
                                // Time info changes only when the truncated x lands on a loaded
                                // candle, so x 12.7 reads candle 12. Outside the candle range the
                                // previous time info stays.
                                entity.lineParams.firstPointTimeInfo = PointTimeInfo((dm.candles[touchPoint.x.toInt()] as GraphModelItem).mDate, (dm.candles[touchPoint.x.toInt()] as GraphModelItem).mDateLong)
                        }
                        entity.lineParams.firstPointRadius = 7.5f.toDpi()
                    } else {
                        entity.lineParams.firstPointRadius = 4.5f.toDpi()
                    }
                }
                1 -> {
                    if (isMoving) {
                        entity.lineParams.secondPoint = TouchPointValues(touchPoint.x.toFloat(), touchPoint.y.toFloat())
                        mChartBase.dataModel?.also { dm ->
                            if(touchPoint.x.toInt() in dm.candles.indices)
                                entity.lineParams.secondPointTimeInfo = PointTimeInfo((dm.candles[touchPoint.x.toInt()] as GraphModelItem).mDate, (dm.candles[touchPoint.x.toInt()] as GraphModelItem).mDateLong)
                        }
                        entity.lineParams.secondPointRadius = 7.5f.toDpi()
                    } else {
                        entity.lineParams.secondPointRadius = 4.5f.toDpi()
                    }
                }
                2 -> {
                    if (isMoving) {
                        entity.lineParams.firstPointRadius = 7.5f.toDpi()
                        entity.lineParams.secondPointRadius = 7.5f.toDpi()
                        // The whole-line move adds dX and dY to the start pixels stored on the
                        // chart. These are therefore offsets from where the drag began, not
                        // per-event steps.
                        val newPoint1X = mChartBase.firstStartPoint.x + dX
                        val newPoint1Y = mChartBase.firstStartPoint.y + dY
                        val newPoint2X = mChartBase.secondStartPoint.x + dX
                        val newPoint2Y = mChartBase.secondStartPoint.y + dY
                        val toPoint1 = renderAxisY.transformer.getValuesByTouchPoint(newPoint1X, newPoint1Y)
                        val toPoint2 = renderAxisY.transformer.getValuesByTouchPoint(newPoint2X, newPoint2Y)
                        entity.lineParams.firstPoint = TouchPointValues(toPoint1.x.toFloat(), toPoint1.y.toFloat())
                        entity.lineParams.secondPoint = TouchPointValues(toPoint2.x.toFloat(), toPoint2.y.toFloat())
                        // Each endpoint's time info is checked separately, so one endpoint can
                        // update while the other, being off the candles, keeps its old value.
                        mChartBase.dataModel?.also { dm ->
                            if(toPoint1.x.toInt() in dm.candles.indices)
                                entity.lineParams.firstPointTimeInfo = PointTimeInfo((dm.candles[toPoint1.x.toInt()] as GraphModelItem).mDate, (dm.candles[toPoint1.x.toInt()] as GraphModelItem).mDateLong)
                            if(toPoint2.x.toInt() in dm.candles.indices)
                                entity.lineParams.secondPointTimeInfo = PointTimeInfo((dm.candles[toPoint2.x.toInt()] as GraphModelItem).mDate, (dm.candles[toPoint2.x.toInt()] as GraphModelItem).mDateLong)
                        }
                    } else {
                        entity.lineParams.firstPointRadius = 4.5f.toDpi()
                        entity.lineParams.secondPointRadius = 4.5f.toDpi()
                    }
                }
            }
            entityList.add(entity)
            line(entity)
            addLimitLine(mChartBase, renderAxisY)
        }
    }

    /**
     * Recomputes both endpoints' candle dates from pixel x positions; y is passed as 0 because
     * only x is used. If the chart has no dataModel, nothing runs at all, including the remove,
     * the callback and the rebuild.
     */
    fun editTwoPointLineTimePointInfo(mChartBase: PriceGraph, renderAxisY: QYAxisRenderer, line: TwoPointAnalyzeEntity, firstX: Float, secondX: Float, newLine:(TwoPointAnalyzeEntity) -> Unit) {
        mChartBase.dataModel?.also { dm ->
            entityList.remove(line)
            val startToPoint = renderAxisY.transformer.getValuesByTouchPoint(firstX, 0f)
            val toPoint = renderAxisY.transformer.getValuesByTouchPoint(secondX, 0f)
            if(startToPoint.x.toInt() in dm.candles.indices)
                line.lineParams.firstPointTimeInfo = PointTimeInfo((dm.candles[startToPoint.x.toInt()] as GraphModelItem).mDate, (dm.candles[startToPoint.x.toInt()] as GraphModelItem).mDateLong)
                // Despite the indentation, this check runs independently of the one above. That if
                // governs only the single assignment that follows it.
                if(toPoint.x.toInt() in dm.candles.indices)
                    line.lineParams.secondPointTimeInfo = PointTimeInfo((dm.candles[toPoint.x.toInt()] as GraphModelItem).mDate, (dm.candles[toPoint.x.toInt()] as GraphModelItem).mDateLong)
            entityList.add(line)
            newLine(line)
            addLimitLine(mChartBase, renderAxisY)
        }
    }

    /**
     * Drags the current vertical line horizontally. Only firstPoint.x and its candle time change,
     * and newY matters only for the pixel conversion. It does nothing unless orderTranslate is a
     * VerticalAnalyzeEntity.
     */
    fun editVerticalLine(mChartBase: PriceGraph, newX: Float, newY: Float, isMoving: Boolean, renderAxisY: QYAxisRenderer, line:(VerticalAnalyzeEntity) -> Unit) {
        (orderTranslate as? VerticalAnalyzeEntity)?.also {entity ->
            entityList.remove(entity)
            when (isMoving) {
                true -> {
                    val toPoint = renderAxisY.transformer.getValuesByTouchPoint(newX, newY)
                    entity.lineParams.also{
                        it.firstPoint.x = toPoint.x.toFloat()
                        mChartBase.dataModel?.also{ dm ->
                            if(toPoint.x.toInt() in dm.candles.indices)
                                it.firstPointTimeInfo = PointTimeInfo((dm.candles[toPoint.x.toInt()] as GraphModelItem).mDate, (dm.candles[toPoint.x.toInt()] as GraphModelItem).mDateLong)
                        }
                    }
                    entity.lineParams.firstPointRadius = 7.5f.toDpi()
                }

                else -> {
                    entity.lineParams.firstPointRadius = 4.5f.toDpi()
                }
            }
            entityList.add(entity)
            line(entity)
            addLimitLine(mChartBase, renderAxisY)
        }
    }

    /**
     * Refreshes a vertical line's candle date from pixel fixedX. Unlike the two-point version, the
     * remove, re-add, callback and rebuild run even when dataModel is null.
     */
    fun editVerticalLineTimePointInfo(mChartBase: PriceGraph, renderAxisY: QYAxisRenderer, line: VerticalAnalyzeEntity, fixedX: Float, newLine:(VerticalAnalyzeEntity) -> Unit) {
            entityList.remove(line)
            val startToPoint = renderAxisY.transformer.getValuesByTouchPoint(fixedX, 0f)
            mChartBase.dataModel?.also { dm ->
                if(startToPoint.x.toInt() in dm.candles.indices)
                    line.lineParams.firstPointTimeInfo = PointTimeInfo((dm.candles[startToPoint.x.toInt()] as GraphModelItem).mDate, (dm.candles[startToPoint.x.toInt()] as GraphModelItem).mDateLong)
            }
            entityList.add(line)
            newLine(line)
            addLimitLine(mChartBase, renderAxisY)
    }

    /**
     * Float.MAX_VALUE is the seed, and it comes back unchanged only when nothing visible was
     * folded in; that case is reported as -1.
     */
    fun getMinVisibleY(dataModel: GraphModel, mChartBase: PriceGraph): Float {
        val v = getVisibleY(::min, Float.MAX_VALUE, dataModel, mChartBase)
        return if (v == Float.MAX_VALUE) -1f else v
    }

    /**
     * Midpoint of the visible range, for example (100 + 120) / 2 = 110. With nothing visible, both
     * ends are -1 and the result is -1.
     */
    fun getAverageVisibleY(dataModel: GraphModel, mChartBase: PriceGraph) =
        (getMaxVisibleY(dataModel, mChartBase) + getMinVisibleY(dataModel, mChartBase)) / 2

    /**
     * Float.MIN_VALUE is the smallest positive float, not the most negative one. The result is -1
     * unless some value exceeds that tiny positive seed.
     */
    fun getMaxVisibleY(dataModel: GraphModel, mChartBase: PriceGraph): Float {
        val v = getVisibleY(::max, Float.MIN_VALUE, dataModel, mChartBase)
        return if (v == Float.MIN_VALUE) -1f else v
    }

    /**
     * Entities are stored in entitiesMap under the class's simple name. A missing key or a
     * non-List value gives an empty list. The safe cast checks only List, not the element type.
     */
    fun getListDeal(mChartBase: PriceGraph) =
        (mChartBase.entitiesMap[Trade::class.simpleName ?: "undefined"] as? List<Trade>)
            ?: emptyList()

    /**
     * Same lookup pattern as getListDeal, for FutHolding.
     */
    fun getListExpressPosition(mChartBase: PriceGraph) =
        (mChartBase.entitiesMap[FutHolding::class.simpleName ?: "undefined"] as? List<FutHolding>)
            ?: emptyList()

    /**
     * Same lookup pattern, for limit orders.
     */
    fun getListLimitOrder(mChartBase: PriceGraph) =
        (mChartBase.entitiesMap[Order::class.simpleName ?: "undefined"] as? List<Order>)
            ?: emptyList()

    /**
     * Same lookup pattern, for DepoLimit positions.
     */
    fun getListPosition(mChartBase: PriceGraph) =
        (mChartBase.entitiesMap[DepoLimit::class.simpleName ?: "undefined"] as? List<DepoLimit>)
            ?: emptyList()

    /**
     * Same lookup pattern, for stop orders.
     */
    fun getListStopOrder(mChartBase: PriceGraph) =
        (mChartBase.entitiesMap[StopOrder::class.simpleName ?: "undefined"] as? List<StopOrder>)
            ?: emptyList()

    /**
     * Pair of (min, max) over the visible range; it scans twice.
     */
    fun getYRange(dataModel: GraphModel, mChartBase: PriceGraph) =
        getMinVisibleY(dataModel, mChartBase) to getMaxVisibleY(dataModel, mChartBase)

    /**
     * Folds comparator (min or max) over every visible candle. For each candle it takes its high,
     * low, open and close, the price dataset entry, and the enabled Bollinger and moving-average
     * entries. It then folds in the prices of the relevant overlay entities. The result is
     * initValue when nothing contributes.
     */
    fun getVisibleY(
        comparator: (Float, Float) -> Float,
        initValue: Float,
        dataModel: GraphModel,
        mChartBase: PriceGraph
    ): Float {
        // Indicator settings are looked up per instrument code built from ccode and scode.
        val cs = makeCSCode(dataModel.ccode, dataModel.scode)
        val boll = IndicatorFieldDelegate(cs, IndicatorID.BollingerBands).value as? BollingerBandsFields
        val mov = IndicatorFieldDelegate(cs, IndicatorID.MovingAverage).value as? MovingAverageFields
        val boll_enable = boll?.enable ?: false
        val mov_enable = mov?.enable ?: false
        // A disabled or missing indicator has period 0, and its dataset is skipped anyway by the
        // enable flags.
        val boll_prd = when(boll != null && (boll.enable)){
            true -> {
                boll.period
            }
            else -> {
                0
            }
        }
        val mov_prd = when(mov != null && (mov.enable)){
            true -> {
                mov.period
            }
            else -> {
                0
            }
        }
        // Running fold across all visible candles.
        var maxAxisYOfScreen = initValue
        var maxCandlePriceOfScreen: Float
        // If highestVis goes past candles.size it is clamped to size. The loop bound is
        // exclusive, so with 50 candles and highestVis 51 the last index scanned is 49.
        val highestVis = mChartBase.highestVisibleX.toInt() + 1//add space for candlestick chart
        val highestVisibleX =
            if (highestVis > dataModel.candles.size) dataModel.candles.size else highestVis
        // The float is truncated toward zero. Negative or out-of-range indexes are skipped by the
        // indices check below.
        var lowestVisibleX = mChartBase.lowestVisibleX.toInt()
        while (lowestVisibleX < highestVisibleX) {
            if (lowestVisibleX in dataModel.candles.indices && mChartBase.data != null) {
                // Unchecked cast: chart data that is not CombinedData throws here.
                val combinedData = mChartBase.data as CombinedData
                // Reset for each candle, so indicator values from one candle do not carry into the
                // next except through maxAxisYOfScreen.
                var maxIndicatorPriceOfScreen = initValue
                for (d: Int in combinedData.dataSets.indices) {
                    if (d < combinedData.dataSets.size) {
                        val dataSet = combinedData.dataSets[d] as IBarLineScatterCandleBubbleDataSet<*>
                        // The price dataset is read at the candle's own index when it has that
                        // many entries.
                        if (dataSet.label == "PriceData" && d in combinedData.dataSets.indices && dataSet.entryCount > lowestVisibleX)
                            maxIndicatorPriceOfScreen = comparator(dataSet.getEntryForIndex(lowestVisibleX).y, maxIndicatorPriceOfScreen)
                        if(dataSet.label == "BollingerData" && boll_enable && d in combinedData.dataSets.indices){
                            val count = dataSet.entryCount
                            // The indicator entry is found by shifting back by the period and
                            // reading one further. Candle 30 with period 20 reads entry 11. Any
                            // exception from the read is swallowed and leaves the value unchanged.
                            val index = lowestVisibleX - boll_prd
                            if(index + 1 in 0 until count && index>=0){
                                try {
                                    maxIndicatorPriceOfScreen = comparator(dataSet.getEntryForIndex(index + 1).y, maxIndicatorPriceOfScreen)
                                }catch (e: Exception){}
                            }
                        }
                        if(dataSet.label == "MovingAverageData" && mov_enable && d in combinedData.dataSets.indices){
                            val count = dataSet.entryCount
                            // The range test is on index, but the read is at index + 1. A read
                            // past the end is caught by the try block below.
                            val index = lowestVisibleX - mov_prd
                            if(index in 0 until count && index>=0){
                                try {
                                    maxIndicatorPriceOfScreen = comparator(dataSet.getEntryForIndex(index + 1).y, maxIndicatorPriceOfScreen)
                                }catch (e: Exception){}
                            }
                        }
                    }
                }

                // Example with max: a candle with high 105, low 98, open 100 and close 103, plus
                // an indicator at 107, gives 107.
                val candleEntry = (dataModel.candles[lowestVisibleX] as GraphModelItem).mCandle.toCandleEntry(0f, dataModel.scale)
                maxCandlePriceOfScreen = comparator(maxIndicatorPriceOfScreen, comparator(comparator(candleEntry.high, candleEntry.low), comparator(candleEntry.open, candleEntry.close)))

                maxAxisYOfScreen = comparator(maxAxisYOfScreen, maxCandlePriceOfScreen)
            }
            lowestVisibleX++
        }

        // Every entity price counts except the last-price line, trade markers, vertical lines, and
        // two-point lines whose isInRange is false. The safe cast gives null for other types, and
        // null != false, so those are included.
        entityList.forEach {
            if (it !is LimitLineEntity && it !is TradeEntity && it !is VerticalAnalyzeEntity && (it as? TwoPointAnalyzeEntity)?.lineParams?.isInRange != false) {
                maxAxisYOfScreen = comparator(maxAxisYOfScreen, it.price)
            }
        }
        return maxAxisYOfScreen
    }

    /**
     * Places each trade on a candle and adds at most two TradeEntity markers per candle: the
     * lowest price among trades with sell == 0 and the highest among the rest. Trades that fall
     * outside the loaded candles are moved to an edge candle or dropped, depending on the period
     * settings.
     */
    fun initDealLine(dataModel: GraphModel, mChartBase: PriceGraph) {
        val listDeal = getListDeal(mChartBase)
        val listDateTime = dataModel.candles.map { (it as GraphModelItem).mDateLong }
        val rule = mutableMapOf<Int, ArrayList<Trade>>()
        // After formatting, spaces are removed, so period bounds become plain digit strings
        // comparable with the trade's digit key.
        val formatter = SimpleDateFormat("yyyy MM dd HH mm ss", Locale.getDefault())
        listDeal.forEach {
            // Joins the qdate text and the qtime text with colons removed, and reads the result as
            // a Long that is compared with candle mDateLong values.
            val date = it.qdate.toString() + it.qtime.quikTimeString().replace(":", "")
            // The candle before the first one later than the trade. With candle times [100, 200,
            // 300]: trade 250 gives 1, trade 50 gives -1, and trade 350 finds no later candle,
            // searches for 0L and gives -2.
            val indexCandle = listDateTime.indexOf(listDateTime.firstOrNull { timeCandle -> timeCandle > date.toLong() } ?: 0L) - 1
            val cs = makeCSCode(dataModel.ccode, dataModel.scode)

            var deal_on_screen = indexCandle

            // a deal outside the loaded candles goes to the edge candle if it lies within the chosen period, otherwise it is dropped
            if(configManagerService.graphSettings.mapPeriod[cs].isNotNull() && configManagerService.graphSettingsOld.period.isNotNull() && deal_on_screen < 0){
                val end = configManagerService.graphSettings.mapPeriod[cs]?.second?.let{
                    it
                } ?: run {
                    configManagerService.graphSettingsOld.period?.second
                }
                val start = configManagerService.graphSettings.mapPeriod[cs]?.first?.let{
                    it
                } ?: run {
                    configManagerService.graphSettingsOld.period?.first
                }
                val enddate = formatter.format(end!!).replace(" ", "").toLong()
                val startdate = formatter.format(start!!).replace(" ", "").toLong()//format > remove space(" "); > long

                // Example with end 400 and start 50: a -2 trade at 350 goes to the last candle, a
                // -1 trade at 60 goes to candle 0, and anything else becomes -1 and is dropped.
                deal_on_screen = if(deal_on_screen == -2 && date.toLong() <= enddate){
                    listDateTime.size-1
                }
                else if(deal_on_screen == -1 && date.toLong() >= startdate){
                    0
                }
                else {
                    -1
                }
            }

            // Reached only when the period block was skipped. Trades after the last candle still
            // land on it, while those before the first candle stay at -1 and are dropped.
            if(deal_on_screen == -2)
                deal_on_screen = listDateTime.size-1

            // Groups trades by candle index.
            if(deal_on_screen != -1) {
                val item = rule[deal_on_screen]
                if (item != null) {
                    item.add(it)
                } else {
                    rule[deal_on_screen] = arrayListOf(it)
                }
            }
        }

        // Each marker receives the whole candle's trade list, not just one side.
        rule.keys.forEach { key ->
            rule[key]?.let { list ->
                val listSell = mutableListOf<Trade>()
                val listBuy = mutableListOf<Trade>()
                list.forEach {
                    // Trades with sell == 0 go to listSell. Its lowest price is added with isSell
                    // false, and listBuy's highest with isSell true.
                    if (it.sell == 0)
                        listSell.add(it)
                    else
                        listBuy.add(it)
                }
                // An empty side yields a null price, so no marker is added for it. The price is
                // scaled with QGraphApplyScale before use.
                fun setTrade(value: Long?, isSell: Boolean) =
                    value?.also {
                        entityList.add(
                            TradeEntity(
                                list,
                                dataModel.scale,
                                mChartBase.axisRight,
                                key.toFloat(),
                                QGraphApplyScale(it, dataModel.scale).toFloat(),
                                isSell
                            )
                        )
                    }

                (listSell.minByOrNull { it1 -> it1.price }?.price).also { setTrade(it, false) }
                (listBuy.maxByOrNull { it1 -> it1.price }?.price).also { setTrade(it, true) }
            }
        }
    }

    /**
     * Adds the last-price line; setEntitiesOfGraph calls this first after clearing.
     */
    fun initLimitLine(dataModel: GraphModel, mChartBase: PriceGraph) {
        entityList.add(
            LimitLineEntity(
                dataModel.lastPrice,
                dataModel.scale,
                mChartBase.axisRight
            )
        )
    }

    // copies an item through a JSON round trip
    private inline fun <reified T> getCopyItem(item: T): T {
        // Encodes as T? and decodes as T, so T must be serializable by jsonTool. Mutating the copy
        // leaves the object in entitiesMap untouched.
        val parser = JSONParser()
        val json = parser.jsonTool.encodeToString<T?>(item)
        return parser.jsonTool.decodeFromString<T>(json)
    }

    /**
     * Adds one entity per limit order. Sorting by price puts equal prices side by side, so they
     * can be offset horizontally. Example: three orders at 500 all get count 3. The second gets
     * position 2 and padding 1 + width_2 + 20 + 16dp. The third gets position 3 and one more such
     * step.
     */
    fun initLimitOrderLine(dataModel: GraphModel, mChartBase: PriceGraph) {
        val entityOrderList = getListLimitOrder(mChartBase).sortedBy { it.price }
        var oldItem: Order? = null
        var duplicate = 1
        var sumPadding = 1

        // Groups orders by price to give each entity the number of orders sharing its level.
        val map = mutableMapOf<Long?, ArrayList<Order>>()

        entityOrderList.forEach {
            val item = map[it.price]
            if (item != null) {
                item.add(it)
            } else {
                val list = arrayListOf(it)
                map[it.price] = list
            }
        }

        entityOrderList.forEach { newItem: Order ->
            val entity = getCopyItem(newItem).runCatching {
                LimitOrderEntity(
                    this,
                    dataModel.scale,
                    mChartBase.axisRight, GlobalContext.get().get<IMarketService>().getSecModel(dataModel.ccode, dataModel.scode)?.sec?.qtyScale ?: 0
                )
            }.getOrThrow().apply {
                this.count = map[newItem.price]?.count() ?: 1
            }
            // The elvis operator binds tighter than ==. The first order is therefore compared with
            // -1, and a price change resets the stacking counters.
            if (newItem.price == oldItem?.price ?: -1L) {
                duplicate++
                entity.position = duplicate
                sumPadding += entity.width_2 + 20 + 16f.toDpi().toInt()
            } else {
                duplicate = 1
                sumPadding = 1
            }
            entity.padding = sumPadding
            entityList.add(entity)
            oldItem = newItem
        }
    }

    /**
     * Adds one entity per DepoLimit, copied with makeCopy, and one per FutHolding, copied through
     * JSON.
     */
    fun initPositionsLine(dataModel: GraphModel, mChartBase: PriceGraph) {
        getListPosition(mChartBase).forEach {
            entityList.add(
                DepoLimitEntity(
                    it.makeCopy(),
                    dataModel.scale,
                    GlobalContext.get().get<IMarketService>().getSecModel(dataModel.ccode, dataModel.scode)?.sec?.qtyScale ?: 0,
                    mChartBase.axisRight
                )
            )
        }

        getListExpressPosition(mChartBase).forEach {
            entityList.add(
                FutHoldingLimitEntity(
                    getCopyItem(it),
                    dataModel.scale,
                    mChartBase.axisRight
                )
            )
        }
    }

    /**
     * Builds stop-order entities, then stacks those at equal prices the same way as limit orders.
     */
    fun initStopOrderLine(dataModel: GraphModel, mChartBase: PriceGraph) {
        val entityOrderList = getListStopOrder(mChartBase)
        val sumList = mutableListOf<StopOrderEntity>()

        // Resolved once before the loop and shared by every entity.
        val scaleQty = GlobalContext.get().get<IMarketService>().getSecModel(dataModel.ccode, dataModel.scode)?.sec?.qtyScale ?: 0

        entityOrderList.forEach { item ->
            // Если тейк профит, то добавляем две сущности
            (getCopyItem(item).runCatching {
                StopOrderEntity(
                    this,
                    dataModel.scale,
                    mChartBase.axisRight, scaleQty
                )
            }.getOrThrow()).also { sumList.add(it) }

            // Orders of this type can get a second entity built with the extra true flag, but only
            // when their take-profit price is not zero.
            if(QuikUtils.StopOrderUtils.getStopOrderType(item.stopOrderType) == QuikUtils.StopOrderUtils.StopOrderTypes.TakeProfitAndStopLimit){

                if(getCopyItem(item).getTakeProfitPrice() != 0L)
                StopOrderEntity(
                    getCopyItem(item),
                    dataModel.scale,
                    mChartBase.axisRight, scaleQty, true
                ).also { sumList.add(it) }
            }
        }
        // Sorted by the entity's Float price. Take-profit and stop entities of one order stack
        // only if their prices match.
        sumList.sortedBy { it.price }.let{
            var oldItem: StopOrderEntity? = null
            var duplicate = 1
            var sumPadding = 1
            val map = mutableMapOf<Float?, ArrayList<StopOrderEntity>>()
            it.forEach {
                val item = map[it.price]
                if (item != null) {
                    item.add(it)
                } else {
                    map[it.price] = arrayListOf(it)
                }
            }
            // Every entity gets its count from the price map, including entities whose price is 0.
            it.forEach { newItem ->
                newItem.count = map[newItem.price]?.count() ?: 1

                if (newItem.price == oldItem?.price ?: -1f) {
                    duplicate++
                    newItem.position = duplicate
                    sumPadding += newItem.width_2 + 20 + 16f.toDpi().toInt()
                } else {
                    duplicate = 1
                    sumPadding = 1
                }
                newItem.padding = sumPadding
                // Entities priced 0f are not added, but they still advance oldItem and the
                // stacking counters.
                if(newItem.price != 0f)
                    entityList.add(newItem)
                oldItem = newItem
            }
        }
    }

    /**
     * Predicate that keeps trend-line entities only; shared by selectAnalyzeEntity and selectLine.
     */
    private val analyzeFilter = { entity: DrawableEntity ->
        entity is IAnalyzeLine
    }

    /**
     * Builds line entities from stored trend-line parameters in setEntitiesOfGraph.
     */
    private val lineCreator = AnalyzeLineCreator()

    fun isAnalyzeLines() = entityList.any { it is IAnalyzeLine }

    /**
     * Hit-tests the renderer's entities in list order. It returns false as soon as a touch is
     * consumed by an edit handle, a close button or an info round, and true if nothing was hit.
     * The returns inside the inline forEach exit onClick itself.
     */
    fun onClick(
        fragmentContext: Context,
        renderAxisY: QYAxisRenderer,
        x: Float,
        y: Float,
        viewPortHandler: ViewPortHandler,
        onNegativeBtnClick: (DrawableBubble) -> Unit,
        onPositiveBtnClick: (DrawableBubble) -> Unit,
    ): Boolean {
        // Clears every info popup first, so at most one is shown after the tap.
        renderAxisY.entities.forEach { entity ->
            entity.showInfo = false
        }
        renderAxisY.entities.forEach { entity ->
            val bo = entity is DrawableBubble
            if (bo) {
                (entity as DrawableBubble).also { point ->
                    point.isIncludePointEditRound(x, y, viewPortHandler).also {
                        // An edit-handle hit starts a drag. It hides every entity except the
                        // last-price line, trend lines and the hit bubble, then stores the bubble
                        // in orderTranslate.
                        if (it.first) {
                            renderAxisY.entities.forEach { entity ->
                                if(entity !is LimitLineEntity && entity !is IAnalyzeLine)
                                    entity.visible = false
                            }
                            point.visible = true
                            orderTranslate = (entity as DrawableBubble)
                            it.second?.also { selected ->
                                selectedBubble = selected
                            }
                            return false
                        } else if (entity !is IAnalyzeLine && point.isPressCloseOrder(x, y)) {
                            (entity as? DrawableBubble)?.also { bubble ->
                                GraphsDialogHelper.showDialogClearOrder(
                                    fragmentContext,
                                    point.clearInfo,
                                    { onNegativeBtnClick(bubble) },
                                    { onPositiveBtnClick(bubble) }
                                )
                            }
                            return false
                        }
                    }
                }
            }
            // Any entity, including a bubble whose handle and close areas were missed, can show
            // its info on a hit.
            if (entity.isIncludePoinInfoRound(x, y)) {
                entity.showInfo = true
                return false
            }
        }
        return true
    }

    /**
     * Ends a drag. && binds tighter than ||, so bubbles become visible again only when
     * isEditEntity is true, while DepoLimitEntity always does. Order bubbles open the edit dialog.
     * orderTranslate is cleared whether or not a dialog was shown.
     */
    fun onStopTap(fragmentContext: Context, isEditEntity: Boolean, renderAxisY: QYAxisRenderer, onNegativeBtnClick: () -> Unit, onPositiveBtnClick: () -> Unit) {
        if (orderTranslate != null) {
            renderAxisY.entities.forEach { entity ->
                if (entity is DrawableBubble && isEditEntity || entity is DepoLimitEntity)
                    entity.visible = true
            }
            val bubble = orderTranslate
            if (bubble !is IAnalyzeLine && bubble != null) {
                GraphsDialogHelper.showDialogEditOrder(
                    fragmentContext,
                    bubble.editInfo,
                    { onNegativeBtnClick() },
                    { onPositiveBtnClick() }
                )
            }
            orderTranslate = null
        }
    }

    /**
     * Returns the last trend line whose hit area contains the touch, because the loop never stops
     * early; null means no hit.
     */
    fun selectAnalyzeEntity(renderAxisY: QYAxisRenderer, x: Float, y: Float): IAnalyzeLine? {
        var selectedEntity: IAnalyzeLine? = null
        renderAxisY.entities.filter(analyzeFilter).forEach {
            when (it) {
                is VerticalAnalyzeEntity -> {
                    // For vertical lines, y1 and y2 actually hold x bounds: 80 pixels either side
                    // of bx1.
                    val y1 = it.bx1 - 80f
                    val y2 = it.bx1 + 80f
                    if (x in y1..y2)
                        selectedEntity = it
                }

                else -> {
                    // Other lines are tested with pointInArea against three points built from
                    // their end coordinates, each offset by 80.
                    if (pointInArea(
                            it.bx1 + 80f, it.by1 + 80f,
                            it.bx1 + 80f, it.by1 - 80f,
                            it.bx2 - 80f, it.by2 + 80f,
                            x, y
                        )
                    )
                        selectedEntity = it as IAnalyzeLine
                }
            }
        }
        return selectedEntity
    }

    /**
     * Marks only line as selected among the trend lines and records it in selectedLine. All trend
     * lines are removed and added back, so they end up after every other entity. If line is not in
     * the list, selectedLine keeps its previous value.
     */
    fun selectLine(mChartBase: PriceGraph, renderAxisY: QYAxisRenderer, line: IAnalyzeLine) {
        val list = entityList.filter(analyzeFilter)
        list.forEach {
            entityList.remove(it)
        }
        list.forEach {
            when (it) {
                is VerticalAnalyzeEntity -> {
                    it.isSelected = it == line
                }

                is HorizontalAnalyzeEntity -> {
                    it.isSelected = it == line
                }

                is TwoPointAnalyzeEntity -> {
                    it.isSelected = it == line
                }
            }
            if(it == line)
                selectedLine = it as IAnalyzeLine
            entityList.add(it)
        }
        addLimitLine(mChartBase, renderAxisY)
    }

    /**
     * Full rebuild, done only when no drag is active and isSelect is true. The order matters: the
     * last-price line, then stored trend lines, then orders and positions, then the axis rebuild.
     * editOrder reads renderAxisY.entities, which addLimitLine has just refilled.
     */
    fun setEntitiesOfGraph(
        dataModel: GraphModel,
        mChartBase: PriceGraph,
        isEditOrder: Boolean,
        isSelect: Boolean,
        renderAxisY: QYAxisRenderer
    ) {
        if (orderTranslate == null && isSelect) {
            entityList.clear()
            initLimitLine(dataModel, mChartBase)
            // Trend lines are keyed by ccode and scode joined with a separator character. The
            // previously selected line is matched by uuid, because these are newly created
            // objects.
            entityList.addAll(
                trendLineService.getTrendLines((dataModel.ccode + "\u00a6" + dataModel.scode))
                    .map {
                        return@map lineCreator.createLine(it.value, dataModel.scale, mChartBase.axisRight)
                            .also { line ->
                            selectedLine?.also { last ->
                                (last as? VerticalAnalyzeEntity)?.also { verticalLast ->
                                    if(verticalLast.lineParams.uuid == it.value.uuid)
                                        (line as VerticalAnalyzeEntity).isSelected = true
                                }
                                (last as? HorizontalAnalyzeEntity)?.also { horizontalLast ->
                                    if(horizontalLast.lineParams.uuid == it.value.uuid)
                                        (line as HorizontalAnalyzeEntity).isSelected = true
                                }
                                (last as? TwoPointAnalyzeEntity)?.also { twoPointLast ->
                                    if(twoPointLast.lineParams.uuid == it.value.uuid)
                                        (line as TwoPointAnalyzeEntity).isSelected = true
                                }
                            }
                        }
                    })
            setupGraph(dataModel, mChartBase, isEditOrder)
            addLimitLine(mChartBase, renderAxisY)
            editOrder(isEditOrder, mChartBase, renderAxisY)
        }
    }

    /**
     * Adds trades, positions, limit orders and stop orders according to the settings. Nothing is
     * added unless lastIndexShowOrder is 1. Trades and positions are left out in edit mode. The
     * call order fixes their order in entityList, and so the hit-test order in onClick.
     */
    fun setupGraph(
        dataModel: GraphModel,
        mChartBase: PriceGraph,
        isEditOrder: Boolean
    ) {
        if(configManagerService.graphSettingsOld.lastIndexShowOrder != 1)return

        if (configManagerService.graphSettingsOld.showTrade && !isEditOrder)
            initDealLine(dataModel, mChartBase)
        if (configManagerService.graphSettingsOld.showDepoLimit && !isEditOrder)
            initPositionsLine(dataModel, mChartBase)
        if (configManagerService.graphSettingsOld.showOrder)
            initLimitOrderLine(dataModel, mChartBase)
        if (configManagerService.graphSettingsOld.showStopOrder)
            initStopOrderLine(dataModel, mChartBase)
    }

    /**
     * Updates the last-price line in place on the renderer entities, which are the same objects
     * held by entityList. Hide and show make it redraw.
     */
    fun upDataLimitLine(renderAxisY: QYAxisRenderer, lastPrice: Double) {
        renderAxisY.entities.forEach { entity ->
            if (entity is LimitLineEntity) {
                entity.setPrice(lastPrice)
                entity.apply {
                    hide()
                    show()
                }
            }
        }
    }

    /**
     * Trend lines are always editable; other entities are editable only in edit mode. Entities
     * that are neither bubbles nor the last-price line are hidden in edit mode and shown
     * otherwise.
     */
    fun editOrder(isEdit: Boolean, mChartBase: PriceGraph, renderAxisY: QYAxisRenderer) {
        renderAxisY.entities.forEach { entity ->
            entity.isEditable = isEdit || entity is IAnalyzeLine
            if (entity !is DrawableBubble && entity !is LimitLineEntity)
                entity.visible = !isEdit
        }
    }

    companion object{
        const val SELECT_RANGE = 80f
    }
}
