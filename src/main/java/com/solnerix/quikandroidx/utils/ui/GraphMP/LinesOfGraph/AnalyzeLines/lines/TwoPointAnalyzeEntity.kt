/*
 * Models a trend line set by two chart points. Its values, color, width, lock state and time
 * stamps all come from the shared TrendLineParams, so changing lineParams changes what the next
 * drawing pass shows. The chart renderer calls drawLine, drawBubble and drawYLabels with an
 * MPAndroidChart Transformer that maps each point's value coordinates to pixels. Each of these
 * methods first checks isDraw and returns when a point has a negative x or the line is out of
 * range. Setting isSelected adds the endpoint bubbles, the date labels under the x axis, the edit
 * bubbles and the price bubbles on the y axis.
 */
package com.solnerix.quikandroidx.utils.ui.GraphMP.LinesOfGraph.AnalyzeLines.lines

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF

import com.solnerix.quikandroidx.utils.ui.GraphMP.LinesOfGraph.AnalyzeLines.PointTimeInfo
import com.solnerix.quikandroidx.utils.ui.GraphMP.LinesOfGraph.AnalyzeLines.TouchPointPixels
import com.solnerix.quikandroidx.utils.ui.GraphMP.LinesOfGraph.AnalyzeLines.TouchPointValues
import com.solnerix.quikandroidx.utils.ui.GraphMP.LinesOfGraph.AnalyzeLines.TrendLineParams
import com.solnerix.quikandroidx.utils.ui.GraphMP.LinesOfGraph.AnalyzeLines.TrendLineType
import com.solnerix.quikandroidx.utils.ui.GraphMP.LinesOfGraph.AnalyzeLines.isDraw
import com.solnerix.quikandroidx.utils.ui.GraphMP.LinesOfGraph.AnalyzeLines.helpers.GraphDateFormatter
import com.solnerix.quikandroidx.utils.ui.GraphMP.LinesOfGraph.DrawableBubble
import com.solnerix.quikandroidx.utils.ui.getResColor
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.utils.Transformer
import com.github.mikephil.charting.utils.ViewPortHandler

class TwoPointAnalyzeEntity(
    var lineParams: TrendLineParams,
    val scale: Int,
    axis: YAxis
) : IAnalyzeLine, DrawableBubble(axis) {

    /**
     * FIRST_BUBBLE and SECOND_BUBBLE are passed as the last argument to addAnalyzeEditBubble for
     * the first and the second endpoint.
     */
    companion object {
        const val FIRST_BUBBLE = 0
        const val SECOND_BUBBLE = 1
        const val WHOLE_LINE = 2
        const val LOCKED_LINE = 3
    }

    /**
     * Uses the alternate time info when useFirstAdd is set, so useFirstAdd = true returns
     * addFirstPointTimeInfo. This is the time drawn under the x axis for the first point, and the
     * second point follows the same rule with useSecondAdd.
     */
    val firstPointTimeInfo: PointTimeInfo
        get() = if (!lineParams.useFirstAdd) lineParams.firstPointTimeInfo else lineParams.addFirstPointTimeInfo
    val secondPointTimeInfo: PointTimeInfo
        get() = if (!lineParams.useSecondAdd) lineParams.secondPointTimeInfo else lineParams.addSecondPointTimeInfo

    val type: TrendLineType
        get() = lineParams.type

    override val color: Int
        get() = lineParams.realColor.getResColor()

    override val width: Float
        get() = lineParams.width.toFloat()

    val firstPoint: TouchPointValues
        get() = lineParams.firstPoint

    val firstPointPrice
        get() = firstPoint.y

    val firstPointRadius: Float
        get() = lineParams.firstPointRadius

    val secondPoint: TouchPointValues
        get() = lineParams.secondPoint

    val secondPointPrice: Float
        get() = secondPoint.y

    /**
     * Midpoint of the two endpoint prices: 100 and 110 give 105.
     */
    override val price: Float
        get() = (firstPointPrice + secondPointPrice) / 2

    val secondPointRadius: Float
        get() = lineParams.secondPointRadius

    /**
     * Set from outside this class. While it is false, only the line and its label are drawn, with
     * no bubbles, date labels or y-axis values.
     */
    var isSelected: Boolean = false
    override var isEditable: Boolean = true

    /**
     * A point with x below zero, or a line outside the range, hides the line in all three draw
     * methods. An x of exactly zero still draws.
     */
    fun isDraw() =
        firstPoint.x >= 0 && secondPoint.x >= 0 && lineParams.isInRange

    override fun setPrice(price: Double) {

    }

    override fun drawBubble(
        canvas: Canvas,
        mLimitLineClippingRect: RectF,
        mViewPortHandler: ViewPortHandler,
        mLimitLinePaint: Paint,
        pts: FloatArray,
        mTrans: Transformer,
        limitLinePath: Path,
        testLabel: String,
        cscode: String
    ) {
        if (!isDraw()) return

        // Converts each point's value coordinates to screen pixels through the chart's
        // Transformer.
        val firstMarkerPixels = mTrans.getPixelForValues(firstPoint.x, firstPoint.y).run {
            TouchPointPixels(x.toFloat(), y.toFloat())
        }

        val secondMarkerPixels = mTrans.getPixelForValues(secondPoint.x, secondPoint.y).run {
            TouchPointPixels(x.toFloat(), y.toFloat())
        }

        // Endpoint bubbles appear only on a selected line, and each one only when its own point
        // reports isDraw.
        if (!isSelected) return

        if (firstPoint.isDraw()) super.draw2PBubble(
            canvas,
            limitLinePath,
            firstMarkerPixels.x,
            firstMarkerPixels.y,
            firstPointRadius
        )
        if (secondPoint.isDraw()) super.draw2PBubble(
            canvas,
            limitLinePath,
            secondMarkerPixels.x,
            secondMarkerPixels.y,
            secondPointRadius
        )
    }

    override fun drawLine(
        canvas: Canvas,
        mLimitLineClippingRect: RectF,
        mViewPortHandler: ViewPortHandler,
        mLimitLinePaint: Paint,
        pts: FloatArray,
        mTrans: Transformer,
        limitLinePath: Path,
        cscode: String
    ) {
        if (!isDraw()) return

        val firstMarkerPixels = mTrans.getPixelForValues(firstPoint.x, firstPoint.y).run {
            TouchPointPixels(x.toFloat(), y.toFloat())
        }

        val secondMarkerPixels = mTrans.getPixelForValues(secondPoint.x, secondPoint.y).run {
            TouchPointPixels(x.toFloat(), y.toFloat())
        }

        super.drawTwoPointLine(
            canvas,
            mLimitLineClippingRect,
            mViewPortHandler,
            mLimitLinePaint,
            Pair(firstMarkerPixels, secondMarkerPixels),
            mTrans,
            limitLinePath,
            isSelected
        )

        // The label is placed using both endpoint pixel positions and the clipping rect.
        drawLineLabel(
            canvas,
            lineParams.label,
            firstMarkerPixels.x,
            secondMarkerPixels.x,
            firstMarkerPixels.y,
            secondMarkerPixels.y,
            type,
            mLimitLineClippingRect
        )

        if (!isSelected) return

        // Cuts the last three characters off sDateTime before formatCandleDate, so sDateTime needs
        // at least three characters or substring throws. The labels sit 10 pixels below the bottom
        // of the content area, at each endpoint's pixel x.
        with(GraphDateFormatter) {
            drawXAxisLabels(
                canvas, firstPointTimeInfo.sDateTime.substring(
                    0,
                    firstPointTimeInfo.sDateTime.length - 3
                ).formatCandleDate(), firstMarkerPixels.x, mViewPortHandler.contentBottom() + 10f
            )
            drawXAxisLabels(
                canvas, secondPointTimeInfo.sDateTime.substring(
                    0,
                    secondPointTimeInfo.sDateTime.length - 3
                ).formatCandleDate(), secondMarkerPixels.x, mViewPortHandler.contentBottom() + 10f
            )
        }

        // Each drawable endpoint gets an edit bubble at its pixel position, tagged with its own
        // constant.
        if (firstPoint.isDraw()) addAnalyzeEditBubble(
            canvas,
            mViewPortHandler,
            mLimitLinePaint,
            mTrans,
            firstMarkerPixels.x,
            firstMarkerPixels.y,
            FIRST_BUBBLE
        )
        if (secondPoint.isDraw()) addAnalyzeEditBubble(
            canvas,
            mViewPortHandler,
            mLimitLinePaint,
            mTrans,
            secondMarkerPixels.x,
            secondMarkerPixels.y,
            SECOND_BUBBLE
        )
    }

    override fun drawYLabels(
        canvas: Canvas,
        fixedPosition: Float,
        mYAxis: YAxis,
        mAxisLabelPaint: Paint,
        mTrans: Transformer,
        limitLinePath: Path,
        mLimitLinePaint: Paint,
        bottom: Float
    ) {
        // Price bubbles on the y axis use the same guards as the endpoint bubbles: the line must
        // be drawable and selected. Each call passes scale together with one endpoint's y value.
        if (!isDraw()) return
        if (!isSelected) return

        draw2PointYBubbleWithValue(
            canvas,
            fixedPosition,
            mYAxis,
            mAxisLabelPaint,
            mTrans,
            limitLinePath,
            mLimitLinePaint,
            bottom,
            scale,
            firstPoint.y
        )
        draw2PointYBubbleWithValue(
            canvas,
            fixedPosition,
            mYAxis,
            mAxisLabelPaint,
            mTrans,
            limitLinePath,
            mLimitLinePaint,
            bottom,
            scale,
            secondPoint.y
        )
    }

    override val editInfo get() = ""
    override val clearInfo get() = ""
    /**
     * Lock state is read only from lineParams, and none of the draw methods here consult it.
     */
    fun isLocked() = lineParams.isLocked
}
