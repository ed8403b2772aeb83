// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), not served by any registry here:
// own code written from the app's calls (which subclass it: computeSize, drawLabels, drawLabel,
// renderLimitLines). Draws the x axis: labels, vertical grid lines, axis line and limit lines.
package com.github.mikephil.charting.renderer

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.utils.FSize
import com.github.mikephil.charting.utils.MPPointF
import com.github.mikephil.charting.utils.Transformer
import com.github.mikephil.charting.utils.Utils
import com.github.mikephil.charting.utils.ViewPortHandler
import kotlin.math.roundToInt

open class XAxisRenderer(viewPortHandler: ViewPortHandler?, xAxis: XAxis?, trans: Transformer?) :
    AxisRenderer(viewPortHandler, trans, xAxis) {

    protected lateinit var mXAxis: XAxis

    /** Scratch pixels of a limit line. */
    protected val mRenderLimitLinesBuffer = FloatArray(4)

    protected val mLimitLineClippingRect = RectF()

    private val mRenderLimitLinesPath = Path()

    init {
        if (xAxis != null) mXAxis = xAxis
    }

    override fun visibleRange(): Pair<Float, Float> {
        val left = mTrans.getValuesByTouchPoint(mViewPortHandler.contentLeft(), mViewPortHandler.contentTop())
        val right = mTrans.getValuesByTouchPoint(mViewPortHandler.contentRight(), mViewPortHandler.contentTop())
        return left.x.toFloat() to right.x.toFloat()
    }

    override fun computeAxis(min: Float, max: Float) {
        super.computeAxis(min, max)
        computeSize()
    }

    /** Measures the longest label into the axis's label width and height. */
    open fun computeSize() {
        mAxisLabelPaint.typeface = mXAxis.typeface
        mAxisLabelPaint.textSize = mXAxis.textSize
        val size = Utils.calcTextSize(mAxisLabelPaint, mXAxis.longestLabel)
        val height = Utils.calcTextHeight(mAxisLabelPaint, "Q").toFloat()
        val rotated = Utils.getSizeOfRotatedRectangleByDegrees(size.width, height, mXAxis.labelRotationAngle)
        mXAxis.mLabelWidth = size.width.roundToInt()
        mXAxis.mLabelHeight = height.roundToInt()
        mXAxis.mLabelRotatedWidth = rotated.width.roundToInt()
        mXAxis.mLabelRotatedHeight = rotated.height.roundToInt()
        FSize.recycleInstance(rotated)
        FSize.recycleInstance(size)
    }

    override fun renderAxisLabels(c: Canvas?) {
        if (!mXAxis.isEnabled || !mXAxis.isDrawLabelsEnabled) return
        mAxisLabelPaint.typeface = mXAxis.typeface
        mAxisLabelPaint.textSize = mXAxis.textSize
        mAxisLabelPaint.color = mXAxis.textColor
        // Every position other than TOP is drawn as BOTTOM here, unlike MPAndroidChart, where
        // TOP_INSIDE and BOTTOM_INSIDE put the labels inside the content and BOTH_SIDED draws them
        // at both edges.
        if (mXAxis.position == XAxis.XAxisPosition.TOP) {
            drawLabels(c, mViewPortHandler.contentTop() - mXAxis.yOffset, MPPointF(0.5f, 1f))
        } else {
            drawLabels(c, mViewPortHandler.contentBottom() + mXAxis.yOffset, MPPointF(0.5f, 0f))
        }
    }

    /** Draws the label of every entry that lies over the content, at height [pos]. */
    protected open fun drawLabels(c: Canvas?, pos: Float, anchor: MPPointF?) {
        val count = mXAxis.mEntryCount
        val positions = FloatArray(count * 2)
        for (i in 0 until count) positions[i * 2] = mXAxis.mEntries[i]
        mTrans.pointValuesToPixel(positions)
        for (i in 0 until count) {
            var x = positions[i * 2]
            if (!mViewPortHandler.isInBoundsX(x)) continue
            val label = mXAxis.valueFormatter.getFormattedValue(mXAxis.mEntries[i], mXAxis)
            // This stub clamps the first and last labels to the chart edges, while MPAndroidChart
            // shifts the first label right by half its width and moves the last one left only when
            // it is wider than twice the right offset.
            if (mXAxis.isAvoidFirstLastClippingEnabled) {
                val half = Utils.calcTextWidth(mAxisLabelPaint, label) / 2f
                if (i == 0 && x - half < 0f) x = half
                if (i == count - 1 && count > 1 && x + half > mViewPortHandler.chartWidth) {
                    x = mViewPortHandler.chartWidth - half
                }
            }
            drawLabel(c, label, x, pos, anchor, mXAxis.labelRotationAngle)
        }
    }

    protected open fun drawLabel(
        c: Canvas?, formattedLabel: String?, x: Float, y: Float, anchor: MPPointF?, angleDegrees: Float
    ) {
        Utils.drawXAxisValue(c, formattedLabel, x, y, mAxisLabelPaint, anchor, angleDegrees)
    }

    override fun renderGridLines(c: Canvas?) {
        if (c == null || !mXAxis.isEnabled || !mXAxis.isDrawGridLinesEnabled) return
        mGridPaint.color = mXAxis.gridColor
        mGridPaint.strokeWidth = mXAxis.gridLineWidth
        mGridPaint.pathEffect = mXAxis.gridDashPathEffect
        val positions = FloatArray(mXAxis.mEntryCount * 2)
        for (i in 0 until mXAxis.mEntryCount) positions[i * 2] = mXAxis.mEntries[i]
        mTrans.pointValuesToPixel(positions)
        val path = Path()
        for (i in 0 until mXAxis.mEntryCount) {
            val x = positions[i * 2]
            if (!mViewPortHandler.isInBoundsX(x)) continue
            path.reset()
            path.moveTo(x, mViewPortHandler.contentBottom())
            path.lineTo(x, mViewPortHandler.contentTop())
            c.drawPath(path, mGridPaint)
        }
    }

    override fun renderAxisLine(c: Canvas?) {
        if (c == null || !mXAxis.isEnabled || !mXAxis.isDrawAxisLineEnabled) return
        mAxisLinePaint.color = mXAxis.axisLineColor
        mAxisLinePaint.strokeWidth = mXAxis.axisLineWidth
        // Only TOP puts the line at the top in this stub; MPAndroidChart also does so for
        // TOP_INSIDE and draws both lines for BOTH_SIDED.
        val y = if (mXAxis.position == XAxis.XAxisPosition.TOP) mViewPortHandler.contentTop()
        else mViewPortHandler.contentBottom()
        c.drawLine(mViewPortHandler.contentLeft(), y, mViewPortHandler.contentRight(), y, mAxisLinePaint)
    }

    /** Draws each enabled limit line of the axis as a vertical line with its label at the top. */
    override fun renderLimitLines(c: Canvas?) {
        if (c == null) return
        for (line in mXAxis.limitLines) {
            if (!line.isEnabled) continue
            mRenderLimitLinesBuffer[0] = line.limit
            mRenderLimitLinesBuffer[1] = 0f
            mTrans.pointValuesToPixel(mRenderLimitLinesBuffer)
            val x = mRenderLimitLinesBuffer[0]
            c.save()
            mLimitLineClippingRect.set(mViewPortHandler.contentRect)
            mLimitLineClippingRect.inset(-line.lineWidth, 0f)
            c.clipRect(mLimitLineClippingRect)
            mLimitLinePaint.style = Paint.Style.STROKE
            mLimitLinePaint.color = line.lineColor
            mLimitLinePaint.strokeWidth = line.lineWidth
            mLimitLinePaint.pathEffect = line.dashPathEffect
            mRenderLimitLinesPath.reset()
            mRenderLimitLinesPath.moveTo(x, mViewPortHandler.contentTop())
            mRenderLimitLinesPath.lineTo(x, mViewPortHandler.contentBottom())
            c.drawPath(mRenderLimitLinesPath, mLimitLinePaint)
            c.restore()
            // The label always sits right of the line at its top here, while MPAndroidChart places
            // it by the line's label position.
            if (line.label.isNotEmpty()) {
                mLimitLinePaint.style = line.textStyle
                mLimitLinePaint.pathEffect = null
                mLimitLinePaint.color = line.textColor
                mLimitLinePaint.textSize = line.textSize
                mLimitLinePaint.typeface = line.typeface
                mLimitLinePaint.textAlign = Paint.Align.LEFT
                val height = Utils.calcTextHeight(mLimitLinePaint, line.label)
                c.drawText(
                    line.label, x + line.lineWidth + line.xOffset,
                    mViewPortHandler.contentTop() + line.yOffset + height, mLimitLinePaint
                )
            }
        }
    }
}
