/*
 * Models a vertical marker line at one time position, taking its x value, label, width, color and
 * time stamp from the first point of the shared TrendLineParams. drawLine draws it across the full
 * content height, from contentTop to contentBottom, at the pixel x that the Transformer produces.
 * It also draws a formatted date under the axis and the line label, and adds an edit bubble
 * halfway up while the line is selected. drawBubble adds the selection bubble at that same middle
 * height. Only the x coordinate is used, so price stays 0.
 */
package com.solnerix.quikandroidx.utils.ui.GraphMP.LinesOfGraph.AnalyzeLines.lines

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF

import com.solnerix.quikandroidx.utils.toScaled
import com.solnerix.quikandroidx.utils.ui.GraphMP.LinesOfGraph.AnalyzeLines.PointTimeInfo
import com.solnerix.quikandroidx.utils.ui.GraphMP.LinesOfGraph.AnalyzeLines.TrendLineParams
import com.solnerix.quikandroidx.utils.ui.GraphMP.LinesOfGraph.AnalyzeLines.TrendLineType
import com.solnerix.quikandroidx.utils.ui.GraphMP.LinesOfGraph.AnalyzeLines.helpers.GraphDateFormatter
import com.solnerix.quikandroidx.utils.ui.GraphMP.LinesOfGraph.DrawableBubble
import com.solnerix.quikandroidx.utils.ui.getResColor
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.utils.Transformer
import com.github.mikephil.charting.utils.ViewPortHandler
import kotlin.math.abs

class VerticalAnalyzeEntity(
    var lineParams: TrendLineParams,
    val scale: Int,
    axis: YAxis
) : IAnalyzeLine, DrawableBubble(axis) {

    val timeInfo: PointTimeInfo
        get() = lineParams.firstPointTimeInfo

    val xPosition: Float
        get() = lineParams.firstPoint.x

    val label: String
        get() = lineParams.label

    val type: TrendLineType
        get() = lineParams.type

    val lineWidth: Int
        get() = lineParams.width

    val pointRadius: Float
        get() = lineParams.firstPointRadius

    override val color: Int
        get() = lineParams.realColor.getResColor()

    var isSelected: Boolean = false
    override var isEditable: Boolean = true

    /**
     * The x value must be strictly positive, so x = 0 hides the line; the two-point line, by
     * contrast, accepts 0.
     */
    fun isDraw() =
        xPosition > 0 && lineParams.isInRange

    override fun setPrice(price: Double) {

    }

    override val price: Float
        get() = 0f

    override val width: Float
        get() = this.lineWidth.toFloat()

    /**
     * Built once on first access, so later changes to the color or width in lineParams do not
     * reach this LimitLine. It is placed at price 0.
     */
    override val trendLine: LimitLine by lazy {
        LimitLine(price, "").apply {
            lineWidth = width
            // A gap length of 0 gives dashes with no space between them.
            enableDashedLine(20f, 0f, 0f)
            labelPosition = LimitLine.LimitLabelPosition.RIGHT_TOP
            textSize = 11f.toScaled(fontScale)
            lineColor = color
            textColor = color
        }
    }

    fun isLocked() = lineParams.isLocked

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
        if (!isDraw() || !isSelected) return

        // The bubble sits midway between the top and bottom of the content area: top 20 and bottom
        // 500 give y 260.
        val upper = mViewPortHandler.contentTop()
        val lower = mViewPortHandler.contentBottom()

        // This local xPosition shadows the property and holds the pixel x. The 0f y value is
        // converted but never used.
        val xPosition =
            mTrans.getPixelForValues(xPosition, 0f).x.toFloat()

        drawVerticalAnalyzeBubble(
            canvas = canvas,
            limitLinePath = limitLinePath,
            xPos = xPosition,
            yPos = abs((upper + lower) / 2),
            bubbleSize = pointRadius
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
        val upper = mViewPortHandler.contentTop()
        val lower = mViewPortHandler.contentBottom()

        if (!isDraw()) return

        val xPositionPixels = mTrans.getPixelForValues(xPosition, 0f)

        drawVerticalLine(
            canvas,
            mLimitLineClippingRect,
            mViewPortHandler,
            mLimitLinePaint,
            xPositionPixels.x.toFloat(),
            upper,
            lower,
            limitLinePath
        )

        // Drops the last three characters of sDateTime before formatting, so it must be at least
        // three characters long. The date is drawn 10 pixels below the content area.
        with(GraphDateFormatter) {
            drawXAxisLabels(
                canvas,
                timeInfo.sDateTime.substring(0, timeInfo.sDateTime.length - 3).formatCandleDate(),
                xPositionPixels.x.toFloat(),
                mViewPortHandler.contentBottom() + 10f
            )
        }

        // Passing the same pixel x for both ends, with the content top and bottom as the y values,
        // describes the vertical segment to drawLineLabel.
        drawLineLabel(
            canvas,
            label,
            xPositionPixels.x.toFloat(),
            xPositionPixels.x.toFloat(),
            upper,
            lower,
            type,
            mLimitLineClippingRect
        )

        // Only a selected line gets an edit bubble, placed at the same middle height as in
        // drawBubble. Unlike the two-point line, no bubble constant is passed.
        if (isSelected) {
            addAnalyzeEditBubble(
                canvas = canvas,
                mViewPortHandler = mViewPortHandler,
                mLimitLinePaint = mLimitLinePaint,
                mTrans = mTrans,
                xPos = xPositionPixels.x.toFloat(),
                yPos = abs((upper + lower) / 2)
            )
        }
    }

    override val editInfo get() = ""

    override val clearInfo get() = ""
}
