// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), not served by any registry here:
// own code written from the app's calls. A chart with an x axis, a left and a right y axis, value
// to pixel transformers, zoom and scroll limits, touch handling and tap selection.
package com.github.mikephil.charting.charts

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarLineScatterCandleBubbleData
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.interfaces.datasets.IBarLineScatterCandleBubbleDataSet
import com.github.mikephil.charting.listener.ChartTouchListener
import com.github.mikephil.charting.renderer.XAxisRenderer
import com.github.mikephil.charting.renderer.YAxisRenderer
import com.github.mikephil.charting.utils.MPPointD
import com.github.mikephil.charting.utils.Transformer
import com.github.mikephil.charting.utils.Utils
import kotlin.math.abs

abstract class BarLineChartBase<T : BarLineScatterCandleBubbleData<out IBarLineScatterCandleBubbleDataSet<out Entry>>?> :
    Chart<T> {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    private val mAxisLeft = YAxis(YAxis.AxisDependency.LEFT)
    private val mAxisRight = YAxis(YAxis.AxisDependency.RIGHT)

    private val mLeftAxisTransformer = Transformer(mViewPortHandler)
    private val mRightAxisTransformer = Transformer(mViewPortHandler)

    open val axisLeft: YAxis
        get() = mAxisLeft

    open val axisRight: YAxis
        get() = mAxisRight

    private var rendererLeftYAxis: YAxisRenderer = YAxisRenderer(mViewPortHandler, mAxisLeft, mLeftAxisTransformer)
    var rendererRightYAxis: YAxisRenderer = YAxisRenderer(mViewPortHandler, mAxisRight, mRightAxisTransformer)

    private var mXAxisRenderer = XAxisRenderer(mViewPortHandler, mXAxis, mLeftAxisTransformer)

    fun setXAxisRenderer(renderer: XAxisRenderer) {
        mXAxisRenderer = renderer
    }

    private val touchListener = ChartTouchListener(this)

    var isDragEnabled = true

    internal var isScaleXEnabled = true

    var isScaleYEnabled = true

    @JvmName("applyScaleYEnabled")
    fun setScaleYEnabled(enabled: Boolean) {
        isScaleYEnabled = enabled
    }

    fun setScaleEnabled(enabled: Boolean) {
        isScaleXEnabled = enabled
        isScaleYEnabled = enabled
    }

    /** Kept for the callers; a double tap only reaches the gesture listener here. */
    var isDoubleTapToZoomEnabled = true

    @JvmName("applyDoubleTapToZoomEnabled")
    fun setDoubleTapToZoomEnabled(enabled: Boolean) {
        isDoubleTapToZoomEnabled = enabled
    }

    /** Fits the y axes to the entries in view on every draw. */
    var isAutoScaleMinMaxEnabled = false

    @JvmName("applyAutoScaleMinMaxEnabled")
    fun setAutoScaleMinMaxEnabled(enabled: Boolean) {
        isAutoScaleMinMaxEnabled = enabled
    }

    /** Colour of the content border (the border itself is not drawn by this chart). */
    var borderColor = Color.BLACK

    @JvmName("applyBorderColor")
    fun setBorderColor(color: Int) {
        borderColor = color
    }

    private var drawGridBackground = false
    private val gridBackgroundPaint = Paint().apply {
        style = Paint.Style.FILL
        color = Color.rgb(240, 240, 240)
    }

    fun setDrawGridBackground(enabled: Boolean) {
        drawGridBackground = enabled
    }

    /** The transformer of the left axis for LEFT, of the right axis otherwise. */
    open fun getTransformer(which: YAxis.AxisDependency?): Transformer =
        if (which == YAxis.AxisDependency.LEFT) mLeftAxisTransformer else mRightAxisTransformer

    /** The x value at the left edge of the content, within the axis range. */
    open val lowestVisibleX: Float
        get() {
            val p = mLeftAxisTransformer.getValuesByTouchPoint(mViewPortHandler.contentLeft(), mViewPortHandler.contentBottom())
            return maxOf(mXAxis.mAxisMinimum, p.x.toFloat())
        }

    /** The x value at the right edge of the content, within the axis range. */
    open val highestVisibleX: Float
        get() {
            val p = mLeftAxisTransformer.getValuesByTouchPoint(mViewPortHandler.contentRight(), mViewPortHandler.contentBottom())
            return minOf(mXAxis.mAxisMaximum, p.x.toFloat())
        }

    /** The chart values at the pixel ([x], [y]) on [axis]'s scale. */
    fun getValuesByTouchPoint(x: Float, y: Float, axis: YAxis.AxisDependency?): MPPointD =
        getTransformer(axis).getValuesByTouchPoint(x, y)

    /** The pixel of the values ([x], [y]) on [axis]'s scale. */
    fun getPixelForValues(x: Float, y: Float, axis: YAxis.AxisDependency?): MPPointD =
        getTransformer(axis).getPixelForValues(x, y)

    /** Zooms in so that at most [maxXRange] x units are in view. */
    fun setVisibleXRangeMaximum(maxXRange: Float) {
        mViewPortHandler.setMinimumScaleX(mXAxis.mAxisRange / maxXRange)
        invalidate()
    }

    /** Limits zooming in so that at least [minXRange] x units stay in view. */
    fun setVisibleXRangeMinimum(minXRange: Float) {
        mViewPortHandler.setMaximumScaleX(mXAxis.mAxisRange / minXRange)
        invalidate()
    }

    /** Scrolls so that [xValue] is at the left edge, or as far as the data goes. */
    fun moveViewToX(xValue: Float) {
        addViewportJob {
            val pts = floatArrayOf(xValue, 0f)
            mLeftAxisTransformer.pointValuesToPixel(pts)
            val matrix = Matrix(mViewPortHandler.matrixTouch)
            matrix.postTranslate(mViewPortHandler.contentLeft() - pts[0], 0f)
            mViewPortHandler.refresh(matrix, this, true)
        }
    }

    /** Room on each side of the data along x; none here, half a bar for bars and candles. */
    protected open fun xPadding(): Float = 0f

    override fun notifyDataSetChanged() {
        if (mData == null) return
        layOut()
    }

    /** Axis ranges, label entries and content offsets for the current data and settings. */
    private fun layOut() {
        calcMinMax()
        computeAxes()
        calculateOffsets()
        computeAxes()
    }

    /** Sets the axis ranges from the data (the y ranges from the part in view when auto scaling). */
    protected open fun calcMinMax() {
        val data = mData ?: return
        val pad = xPadding()
        if (data.xMin <= data.xMax) mXAxis.calculate(data.xMin - pad, data.xMax + pad)
        else mXAxis.calculate(0f, 1f)
        prepareValuePxMatrix()
        if (isAutoScaleMinMaxEnabled && mViewPortHandler.hasChartDimens()) {
            data.calcMinMaxY(lowestVisibleX, highestVisibleX)
        } else {
            data.calcMinMaxY(-Float.MAX_VALUE, Float.MAX_VALUE)
        }
        calculateY(mAxisLeft, data.getYMin(YAxis.AxisDependency.LEFT), data.getYMax(YAxis.AxisDependency.LEFT))
        calculateY(mAxisRight, data.getYMin(YAxis.AxisDependency.RIGHT), data.getYMax(YAxis.AxisDependency.RIGHT))
        prepareValuePxMatrix()
    }

    private fun calculateY(axis: YAxis, min: Float, max: Float) {
        if (min <= max) axis.calculate(min, max) else axis.calculate(0f, 1f)
    }

    private fun computeAxes() {
        rendererLeftYAxis.computeAxis(mAxisLeft.mAxisMinimum, mAxisLeft.mAxisMaximum)
        rendererRightYAxis.computeAxis(mAxisRight.mAxisMinimum, mAxisRight.mAxisMaximum)
        mXAxisRenderer.computeAxis(mXAxis.mAxisMinimum, mXAxis.mAxisMaximum)
    }

    /** Gives the axes the room their labels need and places the content in the rest. */
    private fun calculateOffsets() {
        var left = 0f
        var right = 0f
        var top = 0f
        var bottom = 0f
        if (mAxisLeft.needsOffset()) left += mAxisLeft.getRequiredWidthSpace(rendererLeftYAxis.paintAxisLabels)
        if (mAxisRight.needsOffset()) right += mAxisRight.getRequiredWidthSpace(rendererRightYAxis.paintAxisLabels)
        if (mXAxis.isEnabled && mXAxis.isDrawLabelsEnabled) {
            val height = mXAxis.mLabelRotatedHeight + mXAxis.yOffset
            if (mXAxis.position == XAxis.XAxisPosition.TOP) top += height else bottom += height
        }
        top += extraTopOffset
        val minOffset = Utils.convertDpToPixel(MIN_OFFSET_DP)
        mViewPortHandler.restrainViewPort(
            maxOf(left, minOffset), maxOf(top, minOffset), maxOf(right, minOffset), maxOf(bottom, minOffset)
        )
        // a new content size changes how far the chart may scroll
        mViewPortHandler.refresh(Matrix(mViewPortHandler.matrixTouch), this, false)
        prepareValuePxMatrix()
    }

    private fun prepareValuePxMatrix() {
        mLeftAxisTransformer.prepareMatrixValuePx(mXAxis.mAxisMinimum, mXAxis.mAxisRange, mAxisLeft.mAxisRange, mAxisLeft.mAxisMinimum)
        mRightAxisTransformer.prepareMatrixValuePx(mXAxis.mAxisMinimum, mXAxis.mAxisRange, mAxisRight.mAxisRange, mAxisRight.mAxisMinimum)
    }

    /** Draws the data sets into the content; the concrete chart knows its kinds of data. */
    protected open fun drawData(c: Canvas) {
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (mData == null || !mViewPortHandler.hasChartDimens()) return
        // ranges follow the current zoom, scroll and axis settings
        layOut()
        if (drawGridBackground) canvas.drawRect(mViewPortHandler.contentRect, gridBackgroundPaint)
        val renderers = listOf(mXAxisRenderer, rendererLeftYAxis, rendererRightYAxis)
        renderers.forEach { it.renderGridLines(canvas) }
        renderers.forEach { it.renderAxisLine(canvas) }
        canvas.save()
        canvas.clipRect(mViewPortHandler.contentRect)
        drawData(canvas)
        canvas.restore()
        withSave(canvas) { mXAxisRenderer.renderLimitLines(canvas) }
        withSave(canvas) { rendererLeftYAxis.renderLimitLines(canvas) }
        withSave(canvas) { rendererRightYAxis.renderLimitLines(canvas) }
        renderers.forEach { r -> withSave(canvas) { r.renderAxisLabels(canvas) } }
    }

    private inline fun withSave(canvas: Canvas, block: () -> Unit) {
        val count = canvas.save()
        block()
        canvas.restoreToCount(count)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (mData == null) return false
        return touchListener.onTouch(this, event)
    }

    private fun findEntry(x: Float, y: Float): Pair<Entry, Highlight>? {
        val data = mData ?: return null
        val xValue = mLeftAxisTransformer.getValuesByTouchPoint(x, y).x.toFloat()
        var best: Pair<Entry, Highlight>? = null
        var bestDx = Float.MAX_VALUE
        var bestDy = Double.MAX_VALUE
        data.dataSets.forEachIndexed { index, set ->
            if (!set.isHighlightEnabled || !set.isVisible) return@forEachIndexed
            val i = set.getEntryIndexNearX(xValue)
            if (i < 0) return@forEachIndexed
            val e = set.getEntryForIndex(i)
            val dx = abs(e.x - xValue)
            val dy = abs(getTransformer(set.axisDependency).getPixelForValues(e.x, e.y).y - y)
            if (dx < bestDx || (dx == bestDx && dy < bestDy)) {
                bestDx = dx
                bestDy = dy
                best = e to Highlight(e.x, e.y, index)
            }
        }
        return best
    }

    /**
     * Called for a tap: tells the selection listener the entry under the tap, or that nothing
     * was picked. Nothing happens when the data has highlighting off.
     */
    internal fun highlightByTouch(x: Float, y: Float) {
        val data = mData ?: return
        if (!data.isHighlightEnabled) return
        val found = findEntry(x, y)
        if (found == null) mSelectionListener?.onNothingSelected()
        else mSelectionListener?.onValueSelected(found.first, found.second)
    }

    private companion object {
        const val MIN_OFFSET_DP = 5f
    }
}
