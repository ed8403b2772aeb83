/*
 * A charting view that draws an indicator panel (awesome oscillator, RSI, MACD, momentum,
 * stochastic) for a GraphModel, tracks where the user has scrolled and which candle is selected,
 * and reports gestures and taps through AppEventFlow. update() stores a new model, builds chart
 * data through ElementGraphHelper using the current indicator settings, sets up the right axis and
 * then calls show(). show() sets axis bounds and renderers, restores any saved range and selection
 * from GraphState, and makes the view visible. Tapping a point selects it, tapping the same point
 * again clears it, and both paths rebuild the chart data and fire OnShowInfoEventI.
 */
package com.solnerix.quikandroidx.utils.ui.GraphMP

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.solnerix.kmmcore.services.marketservice.makeCSCode
import com.solnerix.kmmcore.services.subscriptionservice.AppEventFlow
import com.solnerix.quikandroidx.R
import com.solnerix.quikandroidx.di.services.configManagerService.IConfigManagerService
import com.solnerix.quikandroidx.di.services.configManagerService.Indicators
import com.solnerix.quikandroidx.di.services.configManagerService.QFontScale
import com.solnerix.quikandroidx.ui.main.market.instrument.InstrumentHelper
import com.solnerix.quikandroidx.ui.main.market.instrument.instrumentGraph.dialogIndicator.AwesomeOscillatorFields
import com.solnerix.quikandroidx.ui.main.market.instrument.instrumentGraph.dialogIndicator.MacdFields
import com.solnerix.quikandroidx.ui.main.market.instrument.instrumentGraph.dialogIndicator.MomentumFields
import com.solnerix.quikandroidx.ui.main.market.instrument.instrumentGraph.dialogIndicator.RsiFields
import com.solnerix.quikandroidx.ui.main.market.instrument.instrumentGraph.dialogIndicator.StochasticFields
import com.solnerix.quikandroidx.utils.ui.GraphMP.models.SelectInfoEntryModel
import com.solnerix.quikandroidx.utils.ui.getResColor
import com.solnerix.qutils.format
import com.solnerix.qutils.isNotNull
import com.solnerix.qutils.isNull
import com.github.mikephil.charting.charts.CombinedChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.ChartTouchListener
import com.github.mikephil.charting.listener.OnChartGestureListener
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import org.koin.core.context.GlobalContext

/**
 * The base constructor calls the overridden init() before this class's property initializers run,
 * so init() must not touch state, eventFlow, configManagerService or the listeners.
 */
class QGraphIndicator(context: Context, attrs: AttributeSet) : CombinedChart(context, attrs) {
    var dataModel: GraphModel? = null
    val state = GraphState()
    /**
     * Left edge that show() scrolls back to. Null means scroll to getXChartMax(). Gestures, double
     * taps and restored GraphState write it.
     */
    var indexTranslate: Float? = null
    /**
     * X index of the selected candle, or -1 when nothing is selected. show() reapplies it whenever
     * it is 0 or above.
     */
    var selectPoint = -1
    private var onChartScrolled: ((visibleX: Float) -> Unit)? = null

    /**
     * Resolved from Koin's global context when the view is built, so Koin must already be started
     * when this view is inflated.
     */
    private val configManagerService: IConfigManagerService = GlobalContext.get().get<IConfigManagerService>()
    private val eventFlow: AppEventFlow = GlobalContext.get().get<AppEventFlow>()

    private val onChartGestureListener = object : OnChartGestureListener {
        override fun onChartGestureStart(me: MotionEvent?, lastPerformedGesture: ChartTouchListener.ChartGesture?) {
            // Runs at the start of every gesture, before the scale and translate callbacks below
            // update indexTranslate.
            state.clearState()
        }

        override fun onChartGestureEnd(me: MotionEvent?, lastPerformedGesture: ChartTouchListener.ChartGesture?) {
            // Records the left edge so the next show() returns the viewport to where the gesture
            // left it.
            indexTranslate = lowestVisibleX
            dataModel?.let { dataModel ->
                val timeFrame = dataModel.timeFrame
                eventFlow.fire<OnScaleEventI>(OnScaleEventI(this@QGraphIndicator to InstrumentHelper.getTimeFrameTitleByValue(timeFrame)))
            }
        }

        override fun onChartLongPressed(me: MotionEvent?) {}

        // Jumps to the newest data and clears any selection, because moveToRightEdge calls
        // dismissSelect.
        override fun onChartDoubleTapped(me: MotionEvent?) {
            moveToRightEdge()
            indexTranslate = getXChartMax()
            eventFlow.fire<OnDoubleClickEventI>(OnDoubleClickEventI())
        }

        override fun onChartSingleTapped(me: MotionEvent?) {
        }

        override fun onChartFling(me1: MotionEvent?, me2: MotionEvent?, velocityX: Float, velocityY: Float) {}
        override fun onChartScale(me: MotionEvent?, scaleX: Float, scaleY: Float) {
            indexTranslate = lowestVisibleX
            onChartScrolled?.invoke(lowestVisibleX)

            dataModel?.let { dataModel ->
                val timeFrame = dataModel.timeFrame
                eventFlow.fire<OnScaleEventI>(OnScaleEventI(this@QGraphIndicator to InstrumentHelper.getTimeFrameTitleByValue(timeFrame)))
            }
        }

        override fun onChartTranslate(me: MotionEvent?, dX: Float, dY: Float) {
            indexTranslate = lowestVisibleX
            onChartScrolled?.invoke(lowestVisibleX)
            dataModel?.let { dataModel ->
                val timeFrame = dataModel.timeFrame
                // Only a horizontal move fires the scale event. A drag with dX of 0 still updates
                // indexTranslate and the scroll callback.
                if (dX != 0f)
                    eventFlow.fire<OnScaleEventI>(OnScaleEventI(this@QGraphIndicator to InstrumentHelper.getTimeFrameTitleByValue(timeFrame)))
            }
        }
    }

    private val onChartValueSelectedListener = object : OnChartValueSelectedListener {
        override fun onValueSelected(e: Entry?, h: Highlight?) {
            // A null entry is treated as x = 0.
            val highlightX = e?.x ?: 0f

            // Tapping the candle that is already selected toggles the selection off and fires a
            // click event with no x.
            if (selectPoint == highlightX.toInt()) {
                dismissSelect()
                eventFlow.fire<OnClickEventI>(OnClickEventI())
            } else if (highlightX <= (dataModel?.candles?.size ?: return)) {
                eventFlow.fire<OnClickEventI>(OnClickEventI(e?.x))
                select(e?.x)
            }
        }

        // Clearing the highlight also clears the selection, through select(null) and then
        // dismissSelect.
        override fun onNothingSelected() {
            select(null)
            eventFlow.fire<OnClickEventI>(OnClickEventI())
        }
    }

    init {
        // Kept hidden until show() has set up the axes and renderers.
        setVisibility(View.GONE)
        setOnChartValueSelectedListener(onChartValueSelectedListener)
        setOnChartGestureListener(onChartGestureListener)
        setDoubleTapToZoomEnabled(false)
    }

    override fun init() {
        super.init()
        setNoDataText("")

        description?.let { it.isEnabled = false }
        setDrawGridBackground(false)
        legend?.isEnabled = false
        setDoubleTapToZoomEnabled(false)
        xAxis.apply {
            position = XAxis.XAxisPosition.BOTTOM
            textColor = Color.WHITE
            setDrawGridLines(true)
            // A granularity of 1 keeps axis steps on whole candle indexes.
            granularity = 1f
            setAvoidFirstLastClipping(true)
            setLabelCount(4, false)
            granularity = 1f
            gridColor = (getResColor(R.color.charts_grid))
            axisLineColor = (getResColor(R.color.charts_border))
        }
        axisLeft.run {
            axisLineColor = (getResColor(R.color.charts_border))
            gridColor = (getResColor(R.color.charts_grid))
        }
        setBorderColor(getResColor(R.color.charts_border))
    }

    /**
     * Passing Long.MAX_VALUE as a float pushes the viewport as far right as the chart allows.
     */
    fun moveToRightEdge() {
        indexTranslate = getXChartMax()
        dismissSelect()
        moveViewToX(Long.MAX_VALUE.toFloat())
        isAutoScaleMinMaxEnabled = true
    }

    /**
     * Only one scroll callback is kept, so a new registration replaces the old one. Scale and
     * translate gestures invoke it with the lowest visible x.
     */
    fun onChartScrolled(
        onEvent: (
            visibleX: Float,
        ) -> Unit
    ) {
        onChartScrolled = onEvent
    }

    fun onChartScrolledRemove() {
        onChartScrolled = null
    }

    private fun getFontScale(): QFontScale = GlobalContext.get().get<IConfigManagerService>().fontScale

    /**
     * With isSettingsForAll set, the shared settings are returned. Otherwise the entry for this
     * instrument's cSCode is used. On first access that entry is created from a copy of
     * oldOrDefaultIndicators and stored in indicatorsMap, so later calls get the same object.
     * Without a model or code, a fresh default is returned and not stored.
     */
    private fun getAwesome(): AwesomeOscillatorFields {
        if (configManagerService.isSettingsForAll) return configManagerService.actualIndicators.awesomeOscillatorFields

        dataModel?.secModel?.cSCode?.let { csCode ->
            return ((configManagerService.indicatorsMap[csCode] ?: configManagerService.oldOrDefaultIndicators.copyIndicators().also { configManagerService.indicatorsMap[csCode] = it }) as Indicators).awesomeOscillatorFields
        } ?: return AwesomeOscillatorFields()
    }

    /**
     * Uses the same lookup as getAwesome, returning the RSI settings.
     */
    fun getRsi(): RsiFields {
        if (configManagerService.isSettingsForAll) return configManagerService.actualIndicators.rsi_diagram

        dataModel?.secModel?.cSCode?.let { csCode ->
            return ((configManagerService.indicatorsMap[csCode] ?: configManagerService.oldOrDefaultIndicators.copyIndicators().also { configManagerService.indicatorsMap[csCode] = it }) as Indicators).rsi_diagram
        } ?: return RsiFields()
    }

    /**
     * Uses the same lookup as getAwesome, returning the MACD settings.
     */
    fun getMacd(): MacdFields {
        if (configManagerService.isSettingsForAll) return configManagerService.actualIndicators.macdFields

        dataModel?.secModel?.cSCode?.let { csCode ->
            return ((configManagerService.indicatorsMap[csCode] ?: configManagerService.oldOrDefaultIndicators.copyIndicators().also { configManagerService.indicatorsMap[csCode] = it }) as Indicators).macdFields
        } ?: return MacdFields()
    }

    /**
     * Uses the same lookup as getAwesome, returning the momentum settings.
     */
    fun getMomentum(): MomentumFields {
        if (configManagerService.isSettingsForAll) return configManagerService.actualIndicators.momentumFields

        dataModel?.secModel?.cSCode?.let { csCode ->
            return ((configManagerService.indicatorsMap[csCode] ?: configManagerService.oldOrDefaultIndicators.copyIndicators().also { configManagerService.indicatorsMap[csCode] = it }) as Indicators).momentumFields
        } ?: return MomentumFields()
    }

    /**
     * Uses the same lookup as getAwesome, returning the stochastic settings.
     */
    fun getStochastic(): StochasticFields {
        if (configManagerService.isSettingsForAll) return configManagerService.actualIndicators.stochasticFields

        dataModel?.secModel?.cSCode?.let { csCode ->
            return ((configManagerService.indicatorsMap[csCode] ?: configManagerService.oldOrDefaultIndicators.copyIndicators().also { configManagerService.indicatorsMap[csCode] = it }) as Indicators).stochasticFields
        } ?: return StochasticFields()
    }

    /**
     * Recomputed on every read from selectPoint and the current indicator settings. Null when no
     * model is set.
     */
    val showInfo: SelectInfoEntryModel?
        get() = dataModel?.let {
            ElementGraphHelper.getSelectInfoIdicator(selectPoint, it, getAwesome(), getRsi(), getMomentum(), getStochastic(), getMacd())
        }

    /**
     * Resets the selection and fires an info event with no payload, even when no model is set. The
     * chart data is rebuilt only when a model exists and the helper returns data.
     */
    fun dismissSelect() {
        selectPoint = -1
        eventFlow.fire<OnShowInfoEventI>(OnShowInfoEventI())
        val dataModel = dataModel ?: return
        data?.notifyDataChanged()
        data = ElementGraphHelper.getIndicatorGraphData(dataModel, getAwesome(), getRsi(), getMomentum(), getStochastic(), getMacd()) ?: return
        invalidate()
    }

    /**
     * A null x clears the selection instead of selecting.
     */
    fun select(xs: Float?) {
        if (xs == null) {
            dismissSelect()
            return
        }
        // selectPoint is updated before the model check, so it keeps the new index even when no
        // model is set.
        selectPoint = xs.toInt()
        val dataModel = dataModel ?: return

        // The same inclusive bound as the tap handler, so index == candles.size passes.
        if (selectPoint <= dataModel.candles.size) {
            eventFlow.fire<OnShowInfoEventI>(OnShowInfoEventI(ElementGraphHelper.getSelectInfoIdicator(selectPoint, dataModel, getAwesome(), getRsi(), getMomentum(), getStochastic(), getMacd())))

            // If the helper returns null, the info event has already fired but the chart data and
            // drawing stay unchanged.
            val dataIndicator = ElementGraphHelper.getSelectDataIndicator(dataModel, xs, getAwesome(), getRsi(), getMomentum(), getStochastic(), getMacd()) ?: return

            data = dataIndicator
            invalidate()
        }
    }

    /**
     * This reads data.xMin and data.xMax directly, so data must already be set, as update() does
     * before calling it.
     */
    fun show(minX: Float, maxX: Float) {
        val dataModel = dataModel ?: return

        val scode = dataModel.scode

        val ccode = dataModel.ccode
        val csCode = makeCSCode(ccode, scode)
        // A value of -1 means "use the data range" padded by half a candle on each side. Other
        // values are widened by one index, so minX 10 and maxX 40 give an axis from 9 to 41.
        xAxis.axisMinimum =
            if (minX == -1f) {
                data.xMin - 0.5f
            } else minX - 1
        xAxis.axisMaximum = if (maxX == -1f) {
            data.xMax + 0.5f
        } else maxX + 1
        // Reapplies the selection so the rebuilt data shows it within the new axis bounds.
        if (selectPoint >= 0) {
            select(selectPoint.toFloat())
        }

        // A new right axis renderer is created on each call, using the model's scale and the
        // current font scale.
        rendererRightYAxis = QYAxisRenderer(
            viewPortHandler,
            axisRight,
            getTransformer(YAxis.AxisDependency.RIGHT),
            dataModel.scale,
            getFontScale(),
        )
        (rendererRightYAxis as QYAxisRenderer).isNoEntities = true
        visibility = View.VISIBLE
        isScaleYEnabled = false
        isDragEnabled = true
        isAutoScaleMinMaxEnabled = true
        notifyDataSetChanged()
        // Saved state is keyed by scode and ccode. A highVisibleX of -1 means nothing is saved.
        // With lowestVisibleX 100 and highVisibleX 130, the maximum visible range becomes 30.
        state.getState(dataModel.scode, dataModel.ccode).let {
            if (it.highVisibleX != -1f) {
                val visibleX = it.highVisibleX - it.lowestVisibleX
                setVisibleXRangeMaximum(visibleX)
                setVisibleXRangeMinimum(2f)
                indexTranslate = it.lowestVisibleX
                select(if (it.selectPoint == -1f) null else it.selectPoint)
                // When the saved state marks the last candle, the position is dropped so the view
                // moves to the right edge.
                if (it.lastСandle) {
                    indexTranslate = null
                }
            } else {
                // The default 25-candle zoom applies only on a first display, with no saved period
                // for this instrument or in the old settings, and no position to restore.
                if (configManagerService.graphSettings.mapPeriod[csCode].isNull() &&
                    configManagerService.graphSettingsOld.period.isNull() &&
                    indexTranslate == null
                ) {
                    setVisibleXRangeMaximum(25f)
                }
            }
            moveViewToX(indexTranslate ?: getXChartMax())
            if (configManagerService.graphSettings.mapPeriod[csCode].isNotNull() && indexTranslate == -1f)
                setVisibleXRangeMinimum(Int.MAX_VALUE.toFloat())
            // After the move, the range limits are relaxed to the full data width and a minimum of
            // 2 candles, so the user can zoom out to the whole series.
            setVisibleXRangeMaximum(data?.xMax ?: 1f)
            setVisibleXRangeMinimum(2f)

            // Candle dates feed the x-axis renderer, which is replaced only when there are
            // candles.
            val formatted = dataModel.candles.map { it.mDate }
            if (formatted.isNotEmpty()) {
                setXAxisRenderer(
                    DataXAxisRenderer(
                        viewPortHandler,
                        xAxis,
                        getTransformer(YAxis.AxisDependency.LEFT),
                        formatted,
                        dataModel.timeFrame
                    )
                )
            }
            // Only the right axis shows labels on this panel. The left axis, x labels and axis
            // lines are all hidden.
            axisLeft?.setDrawLabels(false)
            axisLeft?.setDrawAxisLine(false)
            xAxis.setDrawAxisLine(false)
            xAxis.setDrawLabels(false)
            axisLeft.setDrawGridLines(false)

            axisRight.textColor = Color.GRAY
            axisRight.setDrawLabels(true)
            axisRight.valueFormatter =
                IAxisValueFormatter { value, _ ->
                    val count = if (getAwesome().enable || getMacd().enable) {
                        this@QGraphIndicator.dataModel?.scale ?: 0
                    } else 6
                    value.toDouble().format(count)
                }
            axisRight.enableGridDashedLine(15f, 20f, 0f)
        }
    }

    /**
     * Clears the old chart before the new model is stored.
     */
    fun update(dataModel: GraphModel) {
        invalidate()
        clear()
        notifyDataSetChanged()
        // Only on the first model does the minimum visible range get set to the old data's xMax,
        // or to 1 when there is no data.
        if (this.dataModel == null) {
            setVisibleXRangeMinimum(data?.xMax ?: 1f)
        }
        this.dataModel = dataModel

        // Hidden while being rebuilt. If the helper returns null, the method stops here with the
        // new model stored and the view still hidden.
        visibility = View.GONE
        data = ElementGraphHelper.getIndicatorGraphData(dataModel, getAwesome(), getRsi(), getMomentum(), getStochastic(), getMacd()) ?: return
        axisRight.apply {
            resetAxisMinimum()
            resetAxisMaximum()
            removeAllLimitLines()
            // Stochastic pins the right axis to 0..100 and adds its two limit lines. Each
            // getStochastic call resolves to the same stored entry when per-instrument settings
            // are in use.
            if (getStochastic().enable) {
                axisMinimum = 0f
                axisMaximum = 100f
                getStochastic().limitLine20.let {
                    addLimitLine(it)
                }

                getStochastic().limitLine80.let {
                    addLimitLine(it)
                }
            }
        }
        // The border candle indexes become the axis bounds in show(). Passing -1 selects the full
        // data range.
        show(dataModel.indexesOfBorderCandles.first.toFloat(), dataModel.indexesOfBorderCandles.second.toFloat())
    }
}
