// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), not served by any registry here:
// own code written from the app's calls (which subclass it: drawYLabels, renderLimitLines). Draws a
// y axis: labels, horizontal grid lines, axis line and limit lines.
package com.github.mikephil.charting.renderer

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.utils.Transformer
import com.github.mikephil.charting.utils.Utils
import com.github.mikephil.charting.utils.ViewPortHandler

open class YAxisRenderer(viewPortHandler: ViewPortHandler?, yAxis: YAxis?, trans: Transformer?) :
    AxisRenderer(viewPortHandler, trans, yAxis) {

    protected lateinit var mYAxis: YAxis

    /** Scratch path of the limit lines. */
    protected val mRenderLimitLines = Path()

    /** Scratch x/y pair of a limit line. */
    protected val mRenderLimitLinesBuffer = FloatArray(2)

    protected val mLimitLineClippingRect = RectF()

    init {
        if (yAxis != null) mYAxis = yAxis
    }

    override fun visibleRange(): Pair<Float, Float> {
        val bottom = mTrans.getValuesByTouchPoint(mViewPortHandler.contentLeft(), mViewPortHandler.contentBottom())
        val top = mTrans.getValuesByTouchPoint(mViewPortHandler.contentLeft(), mViewPortHandler.contentTop())
        return bottom.y.toFloat() to top.y.toFloat()
    }

    /**
     * Places the labels: outside the content they start just beyond its edge, inside they end just
     * before it; the label baseline lies a little below its value's line.
     */
    override fun renderAxisLabels(c: Canvas?) {
        if (!mYAxis.isEnabled || !mYAxis.isDrawLabelsEnabled) return
        val positions = FloatArray(mYAxis.mEntryCount * 2)
        for (i in 0 until mYAxis.mEntryCount) positions[i * 2 + 1] = mYAxis.mEntries[i]
        mTrans.pointValuesToPixel(positions)
        mAxisLabelPaint.typeface = mYAxis.typeface
        mAxisLabelPaint.textSize = mYAxis.textSize
        mAxisLabelPaint.color = mYAxis.textColor
        val xOffset = mYAxis.xOffset
        val offset = Utils.calcTextHeight(mAxisLabelPaint, "A") / 2.5f + mYAxis.yOffset
        val outside = mYAxis.labelPosition == YAxis.YAxisLabelPosition.OUTSIDE_CHART
        val fixedPosition: Float
        if (mYAxis.axisDependency == YAxis.AxisDependency.LEFT) {
            mAxisLabelPaint.textAlign = if (outside) Paint.Align.RIGHT else Paint.Align.LEFT
            fixedPosition = if (outside) mViewPortHandler.offsetLeft() - xOffset
            else mViewPortHandler.offsetLeft() + xOffset
        } else {
            mAxisLabelPaint.textAlign = if (outside) Paint.Align.LEFT else Paint.Align.RIGHT
            fixedPosition = if (outside) mViewPortHandler.contentRight() + xOffset
            else mViewPortHandler.contentRight() - xOffset
        }
        drawYLabels(c, fixedPosition, positions, offset)
    }

    /** Draws the label of each entry at x [fixedPosition]; [positions] hold x/y pixel pairs. */
    protected open fun drawYLabels(c: Canvas?, fixedPosition: Float, positions: FloatArray?, offset: Float) {
        if (c == null || positions == null) return
        val from = if (mYAxis.isDrawBottomYLabelEntryEnabled) 0 else 1
        val to = if (mYAxis.isDrawTopYLabelEntryEnabled) mYAxis.mEntryCount else mYAxis.mEntryCount - 1
        for (i in from until to) {
            c.drawText(mYAxis.getFormattedLabel(i), fixedPosition + mYAxis.labelXOffset, positions[i * 2 + 1] + offset, mAxisLabelPaint)
        }
    }

    /**
     * Only the grid lines are drawn in this stub; MPAndroidChart also draws the axis's zero line
     * when that is enabled.
     */
    override fun renderGridLines(c: Canvas?) {
        if (c == null || !mYAxis.isEnabled || !mYAxis.isDrawGridLinesEnabled) return
        mGridPaint.color = mYAxis.gridColor
        mGridPaint.strokeWidth = mYAxis.gridLineWidth
        mGridPaint.pathEffect = mYAxis.gridDashPathEffect
        val positions = FloatArray(mYAxis.mEntryCount * 2)
        for (i in 0 until mYAxis.mEntryCount) positions[i * 2 + 1] = mYAxis.mEntries[i]
        mTrans.pointValuesToPixel(positions)
        val path = Path()
        for (i in 0 until mYAxis.mEntryCount) {
            val y = positions[i * 2 + 1]
            if (!mViewPortHandler.isInBoundsY(y)) continue
            path.reset()
            path.moveTo(mViewPortHandler.contentLeft(), y)
            path.lineTo(mViewPortHandler.contentRight(), y)
            c.drawPath(path, mGridPaint)
        }
    }

    override fun renderAxisLine(c: Canvas?) {
        if (c == null || !mYAxis.isEnabled || !mYAxis.isDrawAxisLineEnabled) return
        mAxisLinePaint.color = mYAxis.axisLineColor
        mAxisLinePaint.strokeWidth = mYAxis.axisLineWidth
        val x = if (mYAxis.axisDependency == YAxis.AxisDependency.LEFT) mViewPortHandler.contentLeft()
        else mViewPortHandler.contentRight()
        c.drawLine(x, mViewPortHandler.contentTop(), x, mViewPortHandler.contentBottom(), mAxisLinePaint)
    }

    /** Draws each enabled limit line of the axis across the content, with its label. */
    override fun renderLimitLines(c: Canvas?) {
        if (c == null) return
        for (line in mYAxis.limitLines) {
            if (!line.isEnabled) continue
            mRenderLimitLinesBuffer[0] = 0f
            mRenderLimitLinesBuffer[1] = line.limit
            mTrans.pointValuesToPixel(mRenderLimitLinesBuffer)
            val y = mRenderLimitLinesBuffer[1]
            c.save()
            mLimitLineClippingRect.set(mViewPortHandler.contentRect)
            mLimitLineClippingRect.inset(0f, -line.lineWidth)
            c.clipRect(mLimitLineClippingRect)
            mLimitLinePaint.style = Paint.Style.STROKE
            mLimitLinePaint.color = line.lineColor
            mLimitLinePaint.strokeWidth = line.lineWidth
            mLimitLinePaint.pathEffect = line.dashPathEffect
            mRenderLimitLines.reset()
            mRenderLimitLines.moveTo(mViewPortHandler.contentLeft(), y)
            mRenderLimitLines.lineTo(mViewPortHandler.contentRight(), y)
            c.drawPath(mRenderLimitLines, mLimitLinePaint)
            c.restore()
            drawLimitLineLabel(c, line, y)
        }
    }

    private fun drawLimitLineLabel(c: Canvas, line: LimitLine, y: Float) {
        val label = line.label
        if (label.isEmpty()) return
        mLimitLinePaint.style = line.textStyle
        mLimitLinePaint.pathEffect = null
        mLimitLinePaint.color = line.textColor
        mLimitLinePaint.textSize = line.textSize
        mLimitLinePaint.typeface = line.typeface
        mLimitLinePaint.strokeWidth = 0.5f
        val height = Utils.calcTextHeight(mLimitLinePaint, label).toFloat()
        // The label sits just xOffset from the content edge here, while MPAndroidChart adds a
        // further 4 dp to that offset.
        val xOffset = line.xOffset
        val gap = line.lineWidth + line.yOffset
        val right = line.labelPosition == LimitLine.LimitLabelPosition.RIGHT_TOP ||
            line.labelPosition == LimitLine.LimitLabelPosition.RIGHT_BOTTOM
        val top = line.labelPosition == LimitLine.LimitLabelPosition.RIGHT_TOP ||
            line.labelPosition == LimitLine.LimitLabelPosition.LEFT_TOP
        mLimitLinePaint.textAlign = if (right) Paint.Align.RIGHT else Paint.Align.LEFT
        val x = if (right) mViewPortHandler.contentRight() - xOffset else mViewPortHandler.contentLeft() + xOffset
        c.drawText(label, x, if (top) y - gap else y + gap + height, mLimitLinePaint)
    }
}
