// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), not served by any registry here:
// own code written from the app's calls. Paints and steps shared by the x and y axis renderers.
package com.github.mikephil.charting.renderer

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.utils.Transformer
import com.github.mikephil.charting.utils.ViewPortHandler

abstract class AxisRenderer(viewPortHandler: ViewPortHandler?, trans: Transformer?, axis: AxisBase?) :
    Renderer(viewPortHandler) {

    protected lateinit var mTrans: Transformer

    private lateinit var mAxis: AxisBase

    /** Paint of the axis labels. */
    protected val mAxisLabelPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.BLACK
        textAlign = Paint.Align.CENTER
    }

    protected val mGridPaint = Paint().apply {
        color = Color.GRAY
        style = Paint.Style.STROKE
    }

    protected val mAxisLinePaint = Paint().apply {
        color = Color.BLACK
        style = Paint.Style.STROKE
    }

    /** Paint of the limit lines and their labels. */
    protected val mLimitLinePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
    }

    init {
        if (trans != null) mTrans = trans
        if (axis != null) mAxis = axis
    }

    /** The transformer of the axis (the chart's left or right one). */
    val transformer: Transformer
        get() = mTrans

    val paintAxisLabels: Paint
        get() = mAxisLabelPaint

    /**
     * Computes the label entries for the axis values [min]..[max]; when the chart is zoomed the
     * values at the content edges are used instead.
     */
    internal open fun computeAxis(min: Float, max: Float) {
        var lo = min
        var hi = max
        if (mViewPortHandler.contentWidth() > 10f && mViewPortHandler.contentHeight() > 10f) {
            val visible = visibleRange()
            if (visible != null) {
                lo = visible.first
                hi = visible.second
            }
        }
        mAxis.computeEntries(lo, hi)
    }

    /** The axis values at the two content edges along this axis, or null to keep the full range. */
    protected abstract fun visibleRange(): Pair<Float, Float>?

    internal abstract fun renderAxisLabels(c: Canvas?)

    internal abstract fun renderGridLines(c: Canvas?)

    internal abstract fun renderAxisLine(c: Canvas?)

    abstract fun renderLimitLines(c: Canvas?)
}
