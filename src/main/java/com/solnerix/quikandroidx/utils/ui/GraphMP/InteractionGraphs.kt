/*
 * Keeps a price chart and an indicator chart working as one display. setInteraction subscribes to
 * app events and collects them in scope: double-click, click and zoom events from one chart are
 * replayed on the other. Horizontal zoom is copied between the two touch matrices and stored per
 * time frame through chartService, and both right axes get the same width so the plot areas line
 * up. reInitScale restores the stored matrices, showInfo fills a panel with the selected point's
 * data, and cancelInteraction cancels scope, which ends the collections.
 */
package com.solnerix.quikandroidx.utils.ui.GraphMP

import android.content.Context
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.solnerix.kmmcore.services.marketservice.makeCSCode
import com.solnerix.kmmcore.services.subscriptionservice.AppEventFlow
import com.solnerix.kmmcore.utils.collect
import com.solnerix.quikandroidx.R
import com.solnerix.quikandroidx.di.services.chartservice.IChartService
import com.solnerix.quikandroidx.di.services.configManagerService.IConfigManagerService
import com.solnerix.quikandroidx.di.services.configManagerService.QFontScale
import com.solnerix.quikandroidx.ui.main.market.instrument.TimeFrameTitle
import com.solnerix.quikandroidx.utils.toScaled
import com.solnerix.quikandroidx.utils.ui.QXUIHelper
import com.solnerix.quikandroidx.utils.ui.getResColor
import com.solnerix.qutils.format
import com.solnerix.qutils.qSubstring
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.utils.Utils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.onEach
import org.koin.core.context.GlobalContext

class InteractionGraphs{

    /**
     * Every subscription made in setInteraction runs here on the main thread; once
     * cancelInteraction cancels it, this scope starts nothing new, so a new scope has to be
     * assigned before setInteraction is called again.
     */
    var scope = CoroutineScope(Dispatchers.Main)

    /**
     * These services are resolved from Koin's global context when the object is built, so Koin
     * must be started before InteractionGraphs is created.
     */
    private val configManagerService: IConfigManagerService = GlobalContext.get().get()
    private val chartService: IChartService = GlobalContext.get().get()
    private val eventFlow: AppEventFlow = GlobalContext.get().get()
    /**
     * Read once at construction and used by getWithYAxisText for label sizing.
     */
    private val fontScale: QFontScale = configManagerService.fontScale
    fun cancelInteraction(){
        scope.cancel()
    }
    /**
     * Builds one horizontal row: the pair's second value becomes the left-aligned label with ": "
     * appended, and its first value becomes the right-aligned value; both have weight 1, so they
     * split the row width.
     */
    fun createInfoRow(
        context: Context,
        info: Pair<String, String>
    ):LinearLayout{
        val linearLayout = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
        }
        val key = info.second
        TextView(context).apply {
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                1f
            )
            gravity = Gravity.START
            text = "$key: "
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
            setTextColor(ContextCompat.getColor(context, R.color.chart_select_param_name))
        }.also { linearLayout.addView(it) }

        val value = info.first
        TextView(context).apply {
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                1f
            )
            gravity = Gravity.END
            text = value
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
            setTextColor(ContextCompat.getColor(context, R.color.chart_select_param_value_blue))
        }.also { linearLayout.addView(it) }
        return linearLayout
    }
    /**
     * Queries chartService on every access rather than caching, so reInitScale always applies the
     * latest stored offset.
     */
    val savedIndexTranslate: Float?
        get() = chartService.getSavedIndexTranslate()

    /**
     * Returns the pixel width of the right-axis label that chartMAx would produce when formatted
     * to scale decimals. A negative chartMAx is replaced by the price graph's line-data maximum,
     * or 0 if that data is missing. The Paint copies the label's typeface and style and uses the
     * scaled text size, so the measurement matches how the label is drawn.
     */
    fun getWithYAxisText(chartMAx: Float, scale: Int, priceGraph: PriceGraph):Int {

        val textSize = 14f.toScaled(fontScale)

        var left = LimitLine(chartMAx, chartMAx.toDouble().format(scale))
        if (chartMAx < 0f){
            val yMax = priceGraph.lineData?.yMax ?: 0f
            left = LimitLine(yMax, yMax.toDouble().format(scale))
        }
        left.lineWidth = 2f
        left.enableDashedLine(20f, 10f, 0f)
        left.labelPosition = LimitLine.LimitLabelPosition.RIGHT_TOP
        left.textSize = textSize
        left.textColor = Color.WHITE
        left.lineColor = Color.WHITE
        val paint = Paint()
        paint.color = left.textColor
        paint.textSize = 14f.toScaled(fontScale)
        paint.pathEffect = null
        paint.typeface = left.typeface
        paint.strokeWidth = 1f
        paint.style = left.textStyle
        return  Utils.calcTextWidth(paint,left.getLabel())
    }

    /**
     * Does nothing unless both charts exist. It starts from priceGraph.savedMaxWidth and widens it
     * to the indicator label width only while the indicator is visible; for example, saved 100 px
     * against a 130 px label gives 130. The result stays local and is not written back to
     * savedMaxWidth.
     */
    fun onMaxWithAxis(priceGraph: PriceGraph?, indicatorGraph: QGraphIndicator?) {

        priceGraph ?: return
        indicatorGraph ?: return
        var savedMaxWidth = priceGraph.savedMaxWidth
        val yMax = indicatorGraph.candleData?.yMax ?: indicatorGraph.lineData?.yMax ?: 0f
        val withYAxisText = getWithYAxisText(yMax, 6, priceGraph)

        if (indicatorGraph.visibility != View.GONE){
            savedMaxWidth = if (savedMaxWidth > withYAxisText) savedMaxWidth else withYAxisText.toFloat()
        }
        // Axis widths are set in dp, so the pixel width is divided by screen density; 120 px at
        // density 3 becomes 40 dp, and both bounds are pinned to it.
        priceGraph.axisRight?.minWidth = savedMaxWidth / QXUIHelper.Res.resources.displayMetrics.density
        priceGraph.axisRight?.maxWidth = savedMaxWidth / QXUIHelper.Res.resources.displayMetrics.density

        indicatorGraph.axisRight?.minWidth = savedMaxWidth / QXUIHelper.Res.resources.displayMetrics.density
        indicatorGraph.axisRight?.maxWidth = savedMaxWidth / QXUIHelper.Res.resources.displayMetrics.density
    }

    /**
     * Restores both charts only when a matrix is stored for timeFrame for each chart; if either is
     * missing, neither chart changes. The price graph is refreshed and re-scaled first, then the
     * indicator gets the same stored index offset.
     */
    fun reInitScale(
        priceGraph: PriceGraph,
        indicator: QGraphIndicator,
        timeFrame: TimeFrameTitle
    ) {
        val graphMatrix = chartService.getMainSavedScaleMatrix(
            timeFrame,
        ) ?: return
        val indicatorMatrix = chartService.getIndicatorSavedScaleMatrix(
            timeFrame,
        ) ?: return
        priceGraph.viewPortHandler.refresh(graphMatrix, priceGraph, true)
        priceGraph.indexTranslate = savedIndexTranslate
        priceGraph.editScale()
        indicator.viewPortHandler.refresh(indicatorMatrix, indicator, true)
        indicator.indexTranslate = savedIndexTranslate
    }

    fun saveScaleMatrix(
        graphMatrix: Matrix,
        indicatorMatrix: Matrix,
        timeFrame: TimeFrameTitle,
    ) {
        chartService.saveScaleMatrix(
            graphMatrix,
            indicatorMatrix,
            timeFrame
        )
    }

    fun setInteraction(priceGraph: PriceGraph, indicator: QGraphIndicator, linearLayout: LinearLayout, context:Context){
        // onPublish may return null, in which case that event type is simply not subscribed.
        eventFlow.onPublish<OnDoubleClickEventM>()?.onEach {
            indicator.moveToRightEdge()
        }?.collect(scope)

        eventFlow.onPublish<OnDoubleClickEventI>()?.onEach {
            priceGraph.moveToRightEdge()
            priceGraph.editScale()
        }?.collect(scope)

        // Measures the price label at the price data's scale and the indicator label at 6
        // decimals. The wider one, or the price width alone when the indicator is gone, becomes
        // the width of both axes; for example, 120 px against 90 px gives 120.
        eventFlow.onPublish<OnMaxWithXAxisI>()?.onEach {
            val yMax = priceGraph.candleData?.yMax ?: priceGraph.lineData?.yMax ?: 0f
            val withYAxisText =
                getWithYAxisText(yMax, (priceGraph.dataModel?.scale ?: 0),
                    priceGraph)
            val yMax1 = indicator.candleData?.yMax ?: indicator.lineData?.yMax ?: 0f
            val withYAxisText1 = getWithYAxisText(yMax1, 6, priceGraph)
            val savedMaxWidth = if (indicator.visibility == View.GONE || withYAxisText > withYAxisText1) withYAxisText.toFloat() else withYAxisText1.toFloat()
            priceGraph.axisRight?.minWidth = savedMaxWidth / QXUIHelper.Res.resources.displayMetrics.density
            priceGraph.axisRight?.maxWidth = savedMaxWidth / QXUIHelper.Res.resources.displayMetrics.density

            indicator.axisRight?.minWidth = savedMaxWidth / QXUIHelper.Res.resources.displayMetrics.density
            indicator.axisRight?.maxWidth = savedMaxWidth / QXUIHelper.Res.resources.displayMetrics.density

        }?.collect(scope)


        eventFlow.onPublish<OnScaleEventM>()?.onEach {
            // Events without data are ignored; the sender must be a PriceGraph, and the time frame
            // falls back to M5.
            val pary = it.data ?: return@onEach
            val first = pary.first as PriceGraph
            val timeFrameTitle = pary.second ?: TimeFrameTitle.M5
            val graphMatrix = first.viewPortHandler.matrixTouch
            val graphMatrixArray = FloatArray(9)
            graphMatrix.getValues(graphMatrixArray)
            // indicatorMatrix and matrix1 read the same indicator touch matrix, so the edited
            // values are also what gets saved below.
            val indicatorMatrix = indicator.viewPortHandler.matrixTouch
            val fs = FloatArray(9)
            val matrixTouch = first.viewPortHandler.matrixTouch
            val matrix1 = indicator.viewPortHandler.matrixTouch
            matrixTouch.getValues(fs)
            matrix1.getValues(fs)
            // Only the X scale, X translation and X skew are copied, so the indicator's vertical
            // zoom stays its own; a price scale X of 4 with translation −300 moves the indicator
            // to 4 and −300.
            fs[Matrix.MSCALE_X] = graphMatrixArray[Matrix.MSCALE_X]
            fs[Matrix.MTRANS_X] = graphMatrixArray[Matrix.MTRANS_X]
            fs[Matrix.MSKEW_X] = graphMatrixArray[Matrix.MSKEW_X]
            matrix1.setValues(fs)
            indicator.viewPortHandler.refresh(
                matrix1,
                indicator,
                true
            )
            // The offset comes from the priceGraph passed to setInteraction, not from the sender
            // in the event.
            indicator.indexTranslate = priceGraph.indexTranslate
            saveScaleMatrix(
                graphMatrix,
                indicatorMatrix,
                timeFrameTitle
            )

        }?.collect(scope)

        // This mirrors OnScaleEventM: the indicator's horizontal transform is pushed onto the
        // price graph.
        eventFlow.onPublish<OnScaleEventI>()?.onEach {
            // Unlike the price-side handler, the time frame is passed on as received, with no M5
            // fallback.
            val pary = it.data ?: return@onEach
            val first = pary.first as QGraphIndicator
            val timeFrameTitle = pary.second
            val indicatorMatrix = first.viewPortHandler.matrixTouch
            val fs = FloatArray(9)
            indicatorMatrix.getValues(fs)
            val matrix = priceGraph.viewPortHandler.matrixTouch
            val indicatorMatrixArray = FloatArray(9)
            matrix.getValues(indicatorMatrixArray)
            indicatorMatrixArray[Matrix.MSCALE_X] = fs[Matrix.MSCALE_X]
            indicatorMatrixArray[Matrix.MTRANS_X] = fs[Matrix.MTRANS_X]
            indicatorMatrixArray[Matrix.MSKEW_X] = fs[Matrix.MSKEW_X]
            matrix.setValues(indicatorMatrixArray)
            priceGraph.viewPortHandler.refresh(matrix, priceGraph, true)
            priceGraph.indexTranslate = indicator.indexTranslate
            priceGraph.editScale()
            saveScaleMatrix(
                matrix,
                indicatorMatrix,
                timeFrameTitle
            )

            }?.collect(scope)

        // A click on one chart selects the same position on the other; an event with null data
        // clears that selection instead.
        eventFlow.onPublish<OnClickEventI>()?.onEach {
            val selectPoint = it.data
            if (selectPoint != null) {
                priceGraph.select(selectPoint.toFloat())
            } else priceGraph.dismissSelect()
        }?.collect(scope)

        eventFlow.onPublish<OnClickEventM>()?.onEach {
            val selectPoint = it.data
            if (selectPoint != null) {
                indicator.select(selectPoint.toFloat())
            } else indicator.dismissSelect()
        }?.collect(scope)

        // Both info events rebuild the same panel from both charts; null data only hides it.
        eventFlow.onPublish<OnShowInfoEventM>()?.onEach {
            if (it.data != null) {
                showInfo(priceGraph,indicator,linearLayout,context)
            } else linearLayout.visibility = View.GONE
        }?.collect(scope)

        eventFlow.onPublish<OnShowInfoEventI>()?.onEach {
            if (it.data != null) {
                showInfo(priceGraph,indicator,linearLayout,context)
            } else linearLayout.visibility = View.GONE
        }?.collect(scope)

        // Tapping the panel hides it and clears the selection on both charts.
        linearLayout.apply {
            setOnClickListener {
                linearLayout.visibility = View.GONE
                priceGraph.select(null)
                indicator.select(null)
            }
        }

    }
    fun showInfo(
        priceGraph: PriceGraph,
        indicator: QGraphIndicator,
        linearLayout: LinearLayout,
        context: Context
    ) {

        // A selectPoint of −1 on either chart means there is no selection, so the panel is left
        // unchanged.
        if (indicator.selectPoint == -1 || priceGraph.selectPoint == -1) return
        val ccode = priceGraph.dataModel?.ccode ?: ""
        val scode = priceGraph.dataModel?.scode ?: ""
        val makeCSCode = makeCSCode(ccode, scode)
        // When settings are shared, the global last time frame is used; otherwise the frame stored
        // for this instrument's makeCSCode key is used, defaulting to M5.
        val lastTimeFrame = if (configManagerService.isSettingsForAll) {
            configManagerService.graphSettingsOld.lastIndexTimeFrame
        }else{
            configManagerService.graphSettings.mapLastIndexTimeFrame.get(makeCSCode) ?: TimeFrameTitle.M5
        }
        linearLayout.visibility = View.VISIBLE
        linearLayout.removeAllViews()
        val textView = TextView(context)
        textView.apply {
            gravity = Gravity.RIGHT
            // The last six characters are dropped before reading characters 0–3 as year, 5–6 as
            // month and 8–9 as day. The final five characters are kept as time, giving
            // "day.month.year time".
            var replace = priceGraph.showInfo.data.qSubstring(0,priceGraph.showInfo.data.length - 6)
			val year = replace.qSubstring(0,4)
			val month = replace.qSubstring(5,7)
			val day = replace.qSubstring(8,10)
            val time = priceGraph.showInfo.data.qSubstring(priceGraph.showInfo.data.length - 5, priceGraph.showInfo.data.length)
            // Day, week and month frames show only the date, because the time adds nothing at
            // those intervals.
            replace =  if (lastTimeFrame == TimeFrameTitle.D || lastTimeFrame == TimeFrameTitle.W || lastTimeFrame == TimeFrameTitle.MN) {
                "$day.$month.$year"
            } else  "$day.$month.$year $time"
            text = replace
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
            setTextColor(getResColor(R.color.main_white))
        }.also { linearLayout.addView(it) }

        // Price rows come first, then indicator rows; a missing indicator showInfo adds none.
        for (i in 0 until priceGraph.showInfo.info.size) {
            linearLayout.addView(
                createInfoRow(context,priceGraph.showInfo.info[i])
            )
        }
        for (i in 0 until (indicator.showInfo?.info?.size ?: 0)) {
            indicator.showInfo?.info?.get(i)?.let {
                linearLayout.addView(
                    createInfoRow(context,it)
                )
            }
        }
    }

}
