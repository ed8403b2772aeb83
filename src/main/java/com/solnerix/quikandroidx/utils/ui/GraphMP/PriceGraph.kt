/*
 * Draws an instrument's price chart and routes touches between the chart and the objects drawn
 * over it. update takes a GraphModel, rebuilds the chart data through ElementGraphHelper, and
 * restores any selected candle. show then sets the axis bounds, the visible range from GraphState
 * and the right-axis renderer. graphHelper keeps the trend lines, orders and last-price line and
 * draws them through renderAxisY, which exists only after the first update; until then touches go
 * straight to the chart and setLastLimitLine does nothing. Scroll, zoom, tap and selection changes
 * go out on eventFlow, and line and dialog actions go to the handlers the host registers.
 */
package com.solnerix.quikandroidx.utils.ui.GraphMP

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.MotionEvent
import com.solnerix.kmmcore.messageentities.outmessages.orders.OrderKiller
import com.solnerix.kmmcore.messageentities.outmessages.orders.StopOrderKiller
import com.solnerix.kmmcore.services.marketservice.makeCSCode
import com.solnerix.kmmcore.services.subscriptionservice.AppEventFlow
import com.solnerix.quikandroidx.R
import com.solnerix.quikandroidx.di.services.configManagerService.IConfigManagerService
import com.solnerix.quikandroidx.di.services.configManagerService.QFontScale
import com.solnerix.quikandroidx.networks.sendOff
import com.solnerix.quikandroidx.ui.main.market.instrument.InstrumentHelper
import com.solnerix.quikandroidx.ui.main.market.instrument.instrumentGraph.dialogIndicator.BollingerBandsFields
import com.solnerix.quikandroidx.ui.main.market.instrument.instrumentGraph.dialogIndicator.IndicatorID
import com.solnerix.quikandroidx.ui.main.market.instrument.instrumentGraph.dialogIndicator.MovingAverageFields
import com.solnerix.quikandroidx.utils.ui.GraphMP.LinesOfGraph.DrawableBubble
import com.solnerix.quikandroidx.utils.ui.GraphMP.LinesOfGraph.DrawableEntity
import com.solnerix.quikandroidx.utils.ui.GraphMP.LinesOfGraph.EntityGraphHelper
import com.solnerix.quikandroidx.utils.ui.GraphMP.LinesOfGraph.LimitOrderEntity
import com.solnerix.quikandroidx.utils.ui.GraphMP.LinesOfGraph.StopOrderEntity
import com.solnerix.quikandroidx.utils.ui.GraphMP.LinesOfGraph.AnalyzeLines.LineParams
import com.solnerix.quikandroidx.utils.ui.GraphMP.LinesOfGraph.AnalyzeLines.PointTimeInfo
import com.solnerix.quikandroidx.utils.ui.GraphMP.LinesOfGraph.AnalyzeLines.TouchPointPixels
import com.solnerix.quikandroidx.utils.ui.GraphMP.LinesOfGraph.AnalyzeLines.TouchPointValues
import com.solnerix.quikandroidx.utils.ui.GraphMP.LinesOfGraph.AnalyzeLines.TrendLineParams
import com.solnerix.quikandroidx.utils.ui.GraphMP.LinesOfGraph.AnalyzeLines.TrendLineType
import com.solnerix.quikandroidx.utils.ui.GraphMP.LinesOfGraph.AnalyzeLines.helpers.AnalyzeLineCreator
import com.solnerix.quikandroidx.utils.ui.GraphMP.LinesOfGraph.AnalyzeLines.lines.HorizontalAnalyzeEntity
import com.solnerix.quikandroidx.utils.ui.GraphMP.LinesOfGraph.AnalyzeLines.lines.IAnalyzeLine
import com.solnerix.quikandroidx.utils.ui.GraphMP.LinesOfGraph.AnalyzeLines.lines.TwoPointAnalyzeEntity
import com.solnerix.quikandroidx.utils.ui.GraphMP.LinesOfGraph.AnalyzeLines.lines.VerticalAnalyzeEntity
import com.solnerix.quikandroidx.utils.ui.GraphMP.indicatorsdelegates.IndicatorFieldDelegate
import com.solnerix.quikandroidx.utils.ui.GraphMP.models.SelectInfoEntryModel
import com.solnerix.quikandroidx.utils.ui.getResColor
import com.solnerix.qutils.applyScale
import com.solnerix.qutils.isNotNull
import com.solnerix.qutils.isNull
import com.github.mikephil.charting.charts.CombinedChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.ChartTouchListener
import com.github.mikephil.charting.listener.OnChartGestureListener
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import org.koin.core.context.GlobalContext
import kotlin.math.abs

/**
 * The main price chart of the instrument screen: candles, line, bars or columns with the volume
 * layer and the Bollinger and moving average overlays, plus the orders, positions, trades,
 * last-price line and trend lines of EntityGraphHelper drawn by its QYAxisRenderer.
 *
 * Touches on an order bubble (edit mode) or on a selected trend line drag that object; any other
 * touch goes to the chart, which scrolls, zooms and selects candles. A tap while a line is being
 * added places the line.
 */
class PriceGraph(context: Context, attrs: AttributeSet) : CombinedChart(context, attrs) {
    /**
     * Last model passed to update. While it is null, touches go to the chart, selection only
     * clears, and scale events are not sent.
     */
    var dataModel: GraphModel? = null
    /**
     * Stored visible ranges per instrument, read by show under scode and ccode and cleared when
     * any gesture starts.
     */
    val state = GraphState()
    /**
     * Lowest visible x after the last scroll or zoom, or xChartMax after a double tap. show moves
     * the view here, and null means the right end.
     */
    var indexTranslate: Float? = null
    /**
     * Index of the selected candle, or -1 for none. update selects it again, so the selection
     * survives new data.
     */
    var selectPoint = -1
    /**
     * Holds the entity list, the selected line, the selected bubble and the object being dragged,
     * which this view reads and changes directly.
     */
    val graphHelper = EntityGraphHelper()

    /**
     * The right-axis renderer that draws the entities. It is made on the first update and again
     * when the price scale changes.
     */
    var renderAxisY: QYAxisRenderer? = null
        private set

    /**
     * Orders, stop orders, positions and trades of the instrument, keyed by their class simple
     * name, as set by setEntitiesMap.
     */
    var entitiesMap: Map<String, List<*>> = HashMap()
        private set

    /** A trend line waits for a tap to be placed. */
    var isAddingLine = false

    /** The first point of a two-point line is placed and the second one is awaited. */
    var isAdding2PLine = false

    /**
     * Pixel positions of the two ends of the dragged two-point line when the drag started.
     */
    var firstStartPoint = TouchPointPixels(0f, 0f)
    /**
     * Both points are set only when a two-point line is grabbed; other drags leave the previous
     * values.
     */
    var secondStartPoint = TouchPointPixels(0f, 0f)

    /**
     * Resolved from the global Koin context while the view is built, so Koin must be started
     * before this chart is inflated.
     */
    private val configManagerService: IConfigManagerService = GlobalContext.get().get<IConfigManagerService>()
    private val eventFlow: AppEventFlow = GlobalContext.get().get<AppEventFlow>()

    /**
     * Chart and volume type indexes start from the last saved old-style settings; setTypeGraph and
     * setTypeVolume change them and redraw.
     */
    private var chartType = configManagerService.graphSettingsOld.lastIndexTypeGraph
    private var volumeType = configManagerService.graphSettingsOld.lastIndexVolumeGraph
    /**
     * Passed to setEntitiesOfGraph by setLastLimitLine; a forced update always passes true
     * instead.
     */
    private var isSelectEntities = true
    private var isEditOrderMode = false

    /**
     * Made by startAddingLine, filled in by placeLine, and cleared once the line entity exists.
     */
    private var addingLineParams: TrendLineParams? = null
    private val lineCreator = AnalyzeLineCreator()

    /**
     * Position of the last ACTION_DOWN, used by the tap test and as the origin of drag offsets.
     */
    private var downX = 0f
    private var downY = 0f
    /**
     * Set when ACTION_DOWN grabs a draggable object; MOVE and UP then go to dragTo instead of the
     * chart.
     */
    private var isDragging = false

    /**
     * Handlers set by the host; each stays null, and its event is skipped, until registered.
     */
    private var onChartScrolled: ((visibleX: Float) -> Unit)? = null
    private var addLineHandler: ((DrawableEntity) -> Unit)? = null
    private var onSelectLine: (() -> Unit)? = null
    private var showTrendLineSettings: (() -> Unit)? = null
    private var showLineParamsDialog: ((TrendLineParams) -> Unit)? = null
    private var updateLine: ((DrawableEntity) -> Unit)? = null

    private val onChartGestureListener = object : OnChartGestureListener {
        override fun onChartGestureStart(me: MotionEvent?, lastPerformedGesture: ChartTouchListener.ChartGesture?) {
            // Clearing here means a stored range is applied by show only until the user first
            // touches the chart.
            state.clearState()
        }

        override fun onChartGestureEnd(me: MotionEvent?, lastPerformedGesture: ChartTouchListener.ChartGesture?) {
            // When a gesture ends, the position is saved, the indicator chart is told, and the
            // entities are rescaled to the new view.
            indexTranslate = lowestVisibleX
            fireScaleEvent()
            editScale()
        }

        override fun onChartLongPressed(me: MotionEvent?) {
            me ?: return
            // A long press on a trend line opens its settings, anywhere else the line types.
            val line = renderAxisY?.let { graphHelper.selectAnalyzeEntity(it, me.x, me.y) }
            // Only the three trend-line types carry lineParams; a hit on any other entity opens
            // the line type choice.
            when (line) {
                is VerticalAnalyzeEntity -> showLineParamsDialog?.invoke(line.lineParams)
                is HorizontalAnalyzeEntity -> showLineParamsDialog?.invoke(line.lineParams)
                is TwoPointAnalyzeEntity -> showLineParamsDialog?.invoke(line.lineParams)
                else -> showTrendLineSettings?.invoke()
            }
        }

        override fun onChartDoubleTapped(me: MotionEvent?) {
            // moveToRightEdge also clears the selection; the event lets listeners follow the jump.
            moveToRightEdge()
            indexTranslate = xChartMax
            eventFlow.fire<OnDoubleClickEventM>(OnDoubleClickEventM())
        }

        override fun onChartSingleTapped(me: MotionEvent?) {}

        override fun onChartFling(me1: MotionEvent?, me2: MotionEvent?, velocityX: Float, velocityY: Float) {}

        override fun onChartScale(me: MotionEvent?, scaleX: Float, scaleY: Float) {
            // Pinch zoom keeps the saved position and the scroll handler in step, as a drag does.
            indexTranslate = lowestVisibleX
            onChartScrolled?.invoke(lowestVisibleX)
            fireScaleEvent()
        }

        override fun onChartTranslate(me: MotionEvent?, dX: Float, dY: Float) {
            indexTranslate = lowestVisibleX
            onChartScrolled?.invoke(lowestVisibleX)
            // Only horizontal movement keeps the indicator chart in step.
            if (dX != 0f) fireScaleEvent()
        }
    }

    private val onChartValueSelectedListener = object : OnChartValueSelectedListener {
        override fun onValueSelected(e: Entry?, h: Highlight?) {
            // A missing entry counts as x 0.
            val highlightX = e?.x ?: 0f
            // A second tap on the same candle clears the selection.
            if (selectPoint == highlightX.toInt()) {
                dismissSelect()
                eventFlow.fire<OnClickEventM>(OnClickEventM())
            } else if (highlightX <= (dataModel?.candles?.size ?: return)) {
                eventFlow.fire<OnClickEventM>(OnClickEventM(e?.x))
                select(e?.x)
            }
        }

        override fun onNothingSelected() {
            select(null)
            eventFlow.fire<OnClickEventM>(OnClickEventM())
        }
    }

    init {
        // Runs after the properties above exist, so the listeners are non-null here, unlike in the
        // overridden init.
        setOnChartValueSelectedListener(onChartValueSelectedListener)
        setOnChartGestureListener(onChartGestureListener)
        setDoubleTapToZoomEnabled(false)
    }

    /**
     * Runs from the chart's constructor, before this class's own properties exist, so only the
     * chart's own axes and settings are touched here.
     */
    override fun init() {
        super.init()
        // An empty text keeps the chart blank before the first data arrives.
        setNoDataText("")
        description?.let { it.isEnabled = false }
        setDrawGridBackground(false)
        legend?.isEnabled = false
        setDoubleTapToZoomEnabled(false)
        xAxis.apply {
            position = XAxis.XAxisPosition.BOTTOM
            textColor = Color.WHITE
            setDrawGridLines(true)
            // Granularity 1 keeps one label step per candle index, and the label count of 4 is not
            // forced.
            granularity = 1f
            setAvoidFirstLastClipping(true)
            setLabelCount(4, false)
            gridColor = getResColor(R.color.charts_grid)
            axisLineColor = getResColor(R.color.charts_border)
        }
        axisLeft.run {
            axisLineColor = getResColor(R.color.charts_border)
            gridColor = getResColor(R.color.charts_grid)
        }
        setBorderColor(getResColor(R.color.charts_border))
    }

    private fun getFontScale(): QFontScale = configManagerService.fontScale

    /**
     * Empty while there is no model, so indicator settings are then looked up under an empty code.
     */
    private val csCode: String
        get() = dataModel?.let { makeCSCode(it.ccode, it.scode) } ?: ""

    /**
     * Indicator settings are read per instrument each time, falling back to defaults when none are
     * stored or the stored value is of another type.
     */
    private fun getBollinger(): BollingerBandsFields =
        IndicatorFieldDelegate(csCode, IndicatorID.BollingerBands).value as? BollingerBandsFields ?: BollingerBandsFields()

    private fun getMovingAverage(): MovingAverageFields =
        IndicatorFieldDelegate(csCode, IndicatorID.MovingAverage).value as? MovingAverageFields ?: MovingAverageFields()

    /**
     * Sends this chart with the time frame title, so the linked charts can match its scale.
     */
    private fun fireScaleEvent() {
        val dataModel = dataModel ?: return
        eventFlow.fire<OnScaleEventM>(
            OnScaleEventM(this to InstrumentHelper.getTimeFrameTitleByValue(dataModel.timeFrame))
        )
    }

    /**
     * Width in pixels that the labels of the right axis take now.
     */
    val savedMaxWidth: Float
        get() = axisRight.getRequiredWidthSpace(rendererRightYAxis.paintAxisLabels)

    /**
     * Info of the candle at selectPoint with the volume and indicator values; an empty model gives
     * an empty SelectInfoEntryModel.
     */
    val showInfo: SelectInfoEntryModel
        get() = dataModel?.let {
            ElementGraphHelper.getSelectInfo(selectPoint, it, volumeType, getBollinger(), getMovingAverage())
        } ?: SelectInfoEntryModel()

    fun moveToRightEdge() {
        indexTranslate = xChartMax
        dismissSelect()
        // Asks for an x beyond any candle, so the view ends at the right edge of the data.
        moveViewToX(Long.MAX_VALUE.toFloat())
        // Auto-scaling refits the y range to the candles now in view.
        isAutoScaleMinMaxEnabled = true
    }

    fun dismissSelect() {
        selectPoint = -1
        // The empty info event is sent even without a model, so the info panel hides in any case.
        eventFlow.fire<OnShowInfoEventM>(OnShowInfoEventM())
        val dataModel = dataModel ?: return
        // Rebuilding the plain data removes the highlight bar drawn by select.
        data = ElementGraphHelper.getPriceGraphData(context, dataModel, chartType, volumeType, getBollinger(), getMovingAverage(), this)
        invalidate()
    }

    fun select(xs: Float?) {
        if (xs == null) {
            dismissSelect()
            return
        }
        // For example, x 12.7 selects candle 12.
        selectPoint = xs.toInt()
        val dataModel = dataModel ?: return
        // When selectPoint equals candles.size no candle is found, so getOrNull below yields a
        // height of 0.
        if (selectPoint <= dataModel.candles.size) {
            eventFlow.fire<OnShowInfoEventM>(OnShowInfoEventM(showInfo))
            // The highlight bar stands at the candle's high.
            val y = dataModel.candles.getOrNull(selectPoint)?.mCandleEntrie?.high ?: 0f
            // getSelectData rebuilds the whole data with the highlight bar at (xs, y).
            data = ElementGraphHelper.getSelectData(
                context, dataModel, xs, y, chartType, volumeType, getBollinger(), getMovingAverage(), this
            )
            invalidate()
        }
    }

    /**
     * Draws the model. With isForce the trend lines and orders are built again, as after a trend
     * line was added, changed or removed.
     */
    fun update(dataModel: GraphModel, isForce: Boolean = false) {
        // Only on the first update, the minimum range is set from the previous data's xMax, or 1
        // when there is no data.
        if (this.dataModel == null) {
            setVisibleXRangeMinimum(data?.xMax ?: 1f)
        }
        this.dataModel = dataModel
        // The data is replaced before select runs, since select builds on the model and sets data
        // again with the highlight.
        data = ElementGraphHelper.getPriceGraphData(context, dataModel, chartType, volumeType, getBollinger(), getMovingAverage(), this)
        if (selectPoint >= 0) select(selectPoint.toFloat())
        // show reads the new data's xMin and xMax, so it must run after the data is set.
        show(dataModel)
        if (isForce) {
            // Entities are rebuilt only on a forced update, and only when a renderer already
            // exists.
            renderAxisY?.let { graphHelper.setEntitiesOfGraph(dataModel, this, isEditOrderMode, true, it) }
        }
        // editScale runs after show so the entities fit the final viewport.
        editScale()
        invalidate()
    }

    private fun show(dataModel: GraphModel) {
        val csCode = makeCSCode(dataModel.ccode, dataModel.scode)
        val borders = dataModel.indexesOfBorderCandles
        // -1 means no border: the data range is padded by half a unit on each side.
        xAxis.axisMinimum = if (borders.first == -1) (data?.xMin ?: 0f) - 0.5f else borders.first - 1f
        xAxis.axisMaximum = if (borders.second == -1) (data?.xMax ?: 0f) + 0.5f else borders.second + 1f

        // The entity renderer is kept while the scale stays, so its entities survive the update.
        val renderer = renderAxisY?.takeIf { it.scale == dataModel.scale } ?: QYAxisRenderer(
            viewPortHandler,
            axisRight,
            getTransformer(YAxis.AxisDependency.RIGHT),
            dataModel.scale,
            getFontScale()
        )
        // Both fields hold the same object: the chart draws through rendererRightYAxis and
        // graphHelper works on renderAxisY.
        renderAxisY = renderer
        rendererRightYAxis = renderer
        // Only horizontal dragging is allowed, and the y range follows the visible candles.
        isScaleYEnabled = false
        isDragEnabled = true
        isAutoScaleMinMaxEnabled = true
        // Recalculates the chart before the viewport calls below use its xChartMax and ranges.
        notifyDataSetChanged()

        state.getState(dataModel.scode, dataModel.ccode).let {
            if (it.highVisibleX != -1f) {
                // For example, a stored range from 40 to 100 shows 60 candles starting at 40,
                // unless lastСandle sends the view to the right end.
                setVisibleXRangeMaximum(it.highVisibleX - it.lowestVisibleX)
                setVisibleXRangeMinimum(2f)
                indexTranslate = it.lowestVisibleX
                if (it.lastСandle) indexTranslate = null
            } else if (configManagerService.graphSettings.mapPeriod[csCode].isNull() &&
                configManagerService.graphSettingsOld.period.isNull() &&
                indexTranslate == null
            ) {
                // Without a stored period or position the last 25 candles are shown.
                setVisibleXRangeMaximum(25f)
            }
            // With no saved position the view goes to the last candle.
            moveViewToX(indexTranslate ?: xChartMax)
            if (configManagerService.graphSettings.mapPeriod[csCode].isNotNull() && indexTranslate == -1f)
                setVisibleXRangeMinimum(Int.MAX_VALUE.toFloat())
            // The final limits let the user zoom between 2 candles and the full data width.
            setVisibleXRangeMaximum(data?.xMax ?: 1f)
            setVisibleXRangeMinimum(2f)
        }

        // The date renderer is replaced only when there are candles, so an empty model keeps the
        // previous labels.
        val dates = dataModel.candles.map { it.mDate }
        if (dates.isNotEmpty()) {
            setXAxisRenderer(
                DataXAxisRenderer(
                    viewPortHandler,
                    xAxis,
                    getTransformer(YAxis.AxisDependency.LEFT),
                    dates,
                    dataModel.timeFrame
                )
            )
        }
        // Prices show only on the right axis, in gray with a dashed grid; the left axis is hidden.
        axisLeft?.setDrawLabels(false)
        axisLeft?.setDrawAxisLine(false)
        axisLeft?.setDrawGridLines(false)
        axisRight.textColor = Color.GRAY
        axisRight.setDrawLabels(true)
        axisRight.enableGridDashedLine(15f, 20f, 0f)
    }

    /**
     * Redraws through update, so the selected candle and the viewport are kept.
     */
    fun setTypeGraph(type: Int) {
        chartType = type
        dataModel?.let { update(it) }
    }

    fun setTypeVolume(type: Int) {
        volumeType = type
        dataModel?.let { update(it) }
    }

    /**
     * true lets the next setLastLimitLine build the orders and trend lines again.
     */
    fun setSelect(isSelect: Boolean) {
        isSelectEntities = isSelect
    }

    /**
     * Only stores the flag for the next rebuild, unlike editOrder, which also updates the drawn
     * orders.
     */
    fun setEditLineOrder(isEdit: Boolean) {
        isEditOrderMode = isEdit
    }

    fun setEntitiesMap(entities: Map<String, List<*>>) {
        entitiesMap = entities
    }

    /**
     * Builds the last-price line, trend lines and trading objects again from the model.
     */
    fun setLastLimitLine() {
        // Needs both the model and the renderer, so it does nothing before the first update.
        val dataModel = dataModel ?: return
        val renderAxisY = renderAxisY ?: return
        graphHelper.setEntitiesOfGraph(dataModel, this, isEditOrderMode, isSelectEntities, renderAxisY)
        invalidate()
    }

    fun drawLastLine(lastPrice: Double) {
        // Only the last-price line is moved; the other entities are left as they are.
        dataModel?.lastPrice = lastPrice
        renderAxisY?.let { graphHelper.upDataLimitLine(it, lastPrice) }
        invalidate()
    }

    fun editScale() {
        dataModel?.let { graphHelper.editScale(it, this) }
    }

    fun editOrder(isEdit: Boolean) {
        isEditOrderMode = isEdit
        // The drawn orders switch to or from edit mode at once.
        renderAxisY?.let { graphHelper.editOrder(isEdit, this, it) }
        invalidate()
    }

    /**
     * Leaves room at the top for the period panel that covers the chart while a period is shown.
     */
    fun changePeriodPanelOffset(isPeriodPanel: Boolean) {
        // extraTopOffset is taken in dp and needs notifyDataSetChanged to move the content area.
        extraTopOffset = if (isPeriodPanel) PERIOD_PANEL_OFFSET else 0f
        notifyDataSetChanged()
    }

    /**
     * The add methods only arm placement; the next finger lift on the chart places the line.
     */
    fun addVerticalLine(params: LineParams) = startAddingLine(TrendLineType.VERTICAL, params)

    fun addHorizontalLine(params: LineParams) = startAddingLine(TrendLineType.HORIZONTAL, params)

    fun addTwoPointLine(params: LineParams) = startAddingLine(TrendLineType.TWOPOINT, params)

    /**
     * New params are made each time with the chosen colour and width, so a first point taken by an
     * earlier unfinished two-point line is dropped.
     */
    private fun startAddingLine(typeID: Int, params: LineParams) {
        addingLineParams = TrendLineParams(TrendLineType(typeID)).apply {
            color = params.color
            width = params.width
        }
        isAddingLine = true
        isAdding2PLine = false
    }

    /**
     * Each setter replaces the handler of its kind, and the matching Remove method sets it back to
     * null.
     */
    fun onChartScrolled(onEvent: (visibleX: Float) -> Unit) {
        onChartScrolled = onEvent
    }

    fun onChartScrolledRemove() {
        onChartScrolled = null
    }

    /**
     * The handler gets the placed line; it is expected to clear isAddingLine and isAdding2PLine.
     */
    fun setAddLineHandler(handler: (DrawableEntity) -> Unit) {
        addLineHandler = handler
    }

    fun removeAddLineHandler() {
        addLineHandler = null
    }

    fun onSelectLine(onEvent: () -> Unit) {
        onSelectLine = onEvent
    }

    fun onSelectLineRemove() {
        onSelectLine = null
    }

    fun showTrendLineSettings(onEvent: () -> Unit) {
        showTrendLineSettings = onEvent
    }

    fun showTrendLineSettingsRemove() {
        showTrendLineSettings = null
    }

    fun showLineParamsDialog(onEvent: (TrendLineParams) -> Unit) {
        showLineParamsDialog = onEvent
    }

    fun showLineParamsDialogRemove() {
        showLineParamsDialog = null
    }

    /**
     * The handler gets a trend line each time a drag of it ends.
     */
    fun updateLine(onEvent: (DrawableEntity) -> Unit) {
        updateLine = onEvent
    }

    fun updateLineRemove() {
        updateLine = null
    }

    /**
     * Order of checks: line placement, then grabbing an object, then dragging it, then selecting a
     * trend line, and finally the chart's own gestures.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Without a renderer or model there are no entities to hit, so the chart handles
        // everything.
        val renderAxisY = renderAxisY ?: return super.onTouchEvent(event)
        if (dataModel == null) return super.onTouchEvent(event)

        // While adding, every event is consumed, so the chart neither scrolls nor zooms until the
        // line is placed on finger lift.
        if (isAddingLine) {
            if (event.action == MotionEvent.ACTION_UP) placeLine(event.x, event.y)
            return true
        }

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
                isDragging = false
                // Reset so that only this touch's hit can set the object to drag.
                graphHelper.orderTranslate = null
                // The first callback does nothing; the second cancels the order whose close button
                // was confirmed. The result is true when nothing was hit.
                val missed = graphHelper.onClick(
                    context, renderAxisY, event.x, event.y, viewPortHandler,
                    { },
                    { bubble -> killOrder(bubble) }
                )
                // A hit that also set orderTranslate starts a drag; for a two-point line the pixel
                // positions of both ends are saved first.
                if (!missed && graphHelper.orderTranslate != null) {
                    isDragging = true
                    (graphHelper.orderTranslate as? TwoPointAnalyzeEntity)?.let { line ->
                        val transformer = getTransformer(YAxis.AxisDependency.RIGHT)
                        firstStartPoint = transformer.getPixelForValues(line.firstPoint.x, line.firstPoint.y)
                            .let { TouchPointPixels(it.x.toFloat(), it.y.toFloat()) }
                        secondStartPoint = transformer.getPixelForValues(line.secondPoint.x, line.secondPoint.y)
                            .let { TouchPointPixels(it.x.toFloat(), it.y.toFloat()) }
                    }
                    // Keeps a scrolling parent from taking the drag away from the chart.
                    parent?.requestDisallowInterceptTouchEvent(true)
                    invalidate()
                    return true
                }
                if (!missed) {
                    // A close button or an info bubble took the tap.
                    invalidate()
                    return true
                }
            }
            // A move outside a drag falls through to the chart, which scrolls.
            MotionEvent.ACTION_MOVE -> if (isDragging) {
                dragTo(event.x, event.y, true)
                return true
            }
            // CANCEL also finishes the drag at its last position, so the object is not left half
            // moved.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> if (isDragging) {
                isDragging = false
                dragTo(event.x, event.y, false)
                stopDrag()
                return true
            } else if (event.action == MotionEvent.ACTION_UP && isTap(event) && selectLineAt(event.x, event.y)) {
                return true
            }
        }
        // Anything not taken above reaches the chart, which scrolls, zooms and selects candles.
        return super.onTouchEvent(event)
    }

    /**
     * For example, a down at (100, 200) and up at (115, 190) moves 15 and 10 pixels, which is a
     * tap; an up at (125, 200) moves 25 and is not.
     */
    private fun isTap(event: MotionEvent) =
        abs(event.x - downX) < TAP_SLOP && abs(event.y - downY) < TAP_SLOP

    /**
     * Selects the trend line under the touch, or clears the selection of a line. Returns false
     * when neither happened, so the chart handles the tap.
     */
    private fun selectLineAt(x: Float, y: Float): Boolean {
        val renderAxisY = renderAxisY ?: return false
        val line = graphHelper.selectAnalyzeEntity(renderAxisY, x, y)
        if (line != null) {
            graphHelper.selectLine(this, renderAxisY, line)
        } else {
            // With no line hit and none selected the tap is left to the chart, where it selects a
            // candle.
            if (graphHelper.selectedLine == null) return false
            graphHelper.selectedLine = null
            // Selection flags are cleared on every trend line of the entity list.
            graphHelper.entityList.forEach {
                when (it) {
                    is VerticalAnalyzeEntity -> it.isSelected = false
                    is HorizontalAnalyzeEntity -> it.isSelected = false
                    is TwoPointAnalyzeEntity -> it.isSelected = false
                }
            }
        }
        // Fires on both selecting and clearing, so the host can show or hide line controls.
        onSelectLine?.invoke()
        invalidate()
        return true
    }

    private fun dragTo(x: Float, y: Float, isMoving: Boolean) {
        val renderAxisY = renderAxisY ?: return
        val dataModel = dataModel ?: return
        // Dispatches by the type of the grabbed object; updateLine is told only on the final call,
        // when isMoving is false.
        when (val entity = graphHelper.orderTranslate) {
            is TwoPointAnalyzeEntity -> graphHelper.editTwoPointLine(
                this, graphHelper.selectedBubble, x, y, x - downX, y - downY, isMoving, renderAxisY
            ) { if (!isMoving) updateLine?.invoke(it) }
            is VerticalAnalyzeEntity -> graphHelper.editVerticalLine(this, x, y, isMoving, renderAxisY) {
                if (!isMoving) updateLine?.invoke(it)
            }
            // Nothing is grabbed, so there is nothing to move.
            null -> return
            else -> {
                // The touch y is turned into a price on the right axis, and the price step falls
                // back to 1.0 when it is not positive.
                val price = getValuesByTouchPoint(x, y, YAxis.AxisDependency.RIGHT).y
                val step = dataModel.secModel.sec.step.toDouble().applyScale(dataModel.scale)
                graphHelper.editOrder(price, if (step > 0) step else 1.0, isMoving) {
                    if (!isMoving) updateLine?.invoke(it)
                }
                // After an order moves, the other drawn objects are rebuilt; for trend lines the
                // rebuild is skipped.
                if (entity !is IAnalyzeLine) graphHelper.addLimitLine(this, renderAxisY)
            }
        }
        invalidate()
    }

    /**
     * Ends a drag. A moved order asks whether to replace it at the new price: yes sends the
     * replacement, no puts it back.
     */
    private fun stopDrag() {
        val renderAxisY = renderAxisY ?: return
        val bubble = graphHelper.orderTranslate as? DrawableBubble
        // The first callback puts the bubble back and rebuilds all entities; the second asks the
        // bubble to edit its order.
        graphHelper.onStopTap(context, isEditOrderMode, renderAxisY,
            {
                bubble?.restoreLine()
                setLastLimitLine()
            },
            {
                bubble?.editOrder()
            }
        )
        // Lets the parent intercept touches again once the drag is over.
        parent?.requestDisallowInterceptTouchEvent(false)
        invalidate()
    }

    /**
     * The close button of an order bubble, confirmed: the order is cancelled.
     */
    private fun killOrder(bubble: DrawableBubble) {
        // Only limit and stop order bubbles can be cancelled; other bubbles are ignored.
        when (bubble) {
            is LimitOrderEntity -> OrderKiller("${bubble.order.number}", bubble.order.ccode).sendOff()
            is StopOrderEntity -> StopOrderKiller(bubble.stopOrder.number, bubble.stopOrder.ccode).sendOff()
        }
    }

    private fun placeLine(x: Float, y: Float) {
        val params = addingLineParams ?: return
        val dataModel = dataModel ?: return
        // The touch is turned into chart values on the right axis, so x is a candle index and y is
        // a price.
        val point = getValuesByTouchPoint(x, y, YAxis.AxisDependency.RIGHT)
        val value = TouchPointValues(point.x.toFloat(), point.y.toFloat())
        // The time comes from the candle at that index; past the data it is the last candle's, and
        // with no candles the point gets no time.
        val timeInfo = dataModel.candles.getOrNull(point.x.toInt())
            ?.let { PointTimeInfo(it.mDate, it.mDateLong) }
            ?: dataModel.candles.lastOrNull()?.let { PointTimeInfo(it.mDate, it.mDateLong) }
        // The first tap of a two-point line only stores the first point and waits for the second
        // tap.
        if (params.type.typeID == TrendLineType.TWOPOINT && !isAdding2PLine) {
            params.firstPoint = value
            timeInfo?.let { params.firstPointTimeInfo = it }
            isAdding2PLine = true
            return
        }
        if (params.type.typeID == TrendLineType.TWOPOINT) {
            params.secondPoint = value
            timeInfo?.let { params.secondPointTimeInfo = it }
        } else {
            params.firstPoint = value
            timeInfo?.let { params.firstPointTimeInfo = it }
        }
        // Cleared before the line is created, so a later tap cannot reuse these params.
        addingLineParams = null
        val line = lineCreator.createLine(params, dataModel.scale, axisRight)
        // The line is added to the entity list and all entities are rebuilt, so it shows at once.
        graphHelper.entityList.add(line)
        renderAxisY?.let { graphHelper.addLimitLine(this, it) }
        isAddingLine = false
        isAdding2PLine = false
        // The handler runs after the adding flags are cleared, so it sees the chart out of adding
        // mode.
        addLineHandler?.invoke(line)
        invalidate()
    }

    companion object {
        /** Top offset in dp while the period panel is shown. */
        const val PERIOD_PANEL_OFFSET = 40f

        /** Largest finger movement in pixels that still counts as a tap. */
        const val TAP_SLOP = 20f
    }
}
