/*
 * Draws a horizontal analysis line on an MPAndroidChart chart, keeping its state in a mutable
 * TrendLineParams whose first point's y is the price level. The superclass does the painting:
 * drawLine renders the line across the content width with its label and, while selected, an edit
 * bubble. drawBubble adds the selection bubble, and drawYLabels layers an axis bubble and the
 * price value onto the base y labels. setPrice and price read and write the same field, so moving
 * the line means changing firstPoint.y.
 */
package com.solnerix.quikandroidx.utils.ui.GraphMP.LinesOfGraph.AnalyzeLines.lines

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF

import com.solnerix.quikandroidx.utils.ui.GraphMP.LinesOfGraph.AnalyzeLines.TrendLineParams
import com.solnerix.quikandroidx.utils.ui.GraphMP.LinesOfGraph.DrawableBubble
import com.solnerix.quikandroidx.utils.ui.getResColor
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.utils.Transformer
import com.github.mikephil.charting.utils.ViewPortHandler

/**
 * Every getter below reads through lineParams live, so replacing it takes effect on the next draw;
 * scale is forwarded to the y-axis bubble and value drawing.
 */
class HorizontalAnalyzeEntity(
    var lineParams: TrendLineParams,
    val scale: Int,
    axis: YAxis
) : DrawableBubble(axis), IAnalyzeLine {

    override var isEditable = true

    /**
     * Gates both the selection bubble in drawBubble and the edit bubble in drawLine; starts false.
     */
    var isSelected = false

    val pointRadius get() = lineParams.firstPointRadius

    /**
     * Kept in chart value units, not pixels; drawLine converts it with mTrans.
     */
    val yPosition get() = lineParams.firstPoint.y
    override val price get() = yPosition

    val type get() = lineParams.type

    val lineWidth get() = lineParams.width

    val isLocked get() = lineParams.isLocked

    /**
     * Narrows Double to Float, so precision beyond Float is lost when price reads it back.
     */
    override fun setPrice(price: Double) {
        lineParams.firstPoint.y = price.toFloat()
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
        // Nothing is drawn unless the line is selected.
        if (isSelected) {
            super.drawAnalyzeBubble(canvas, limitLinePath, pointRadius)
        }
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
        super.drawHorizontalLine(
            canvas,
            mLimitLineClippingRect,
            mViewPortHandler,
            mLimitLinePaint,
            pts,
            mTrans,
            limitLinePath,
            isLocked
        )

        // The label spans the full content width on one pixel row, so both y arguments below are
        // the same.
        val xMin = mViewPortHandler.contentLeft()
        val xMax = mViewPortHandler.contentRight()
        // x does not matter for a horizontal line, so 0 is passed and only the converted y is
        // kept.
        val y = mTrans.getPixelForValues(0f, yPosition).y.toFloat()
        super.drawLineLabel(
            canvas,
            lineParams.label,
            xMin,
            xMax,
            y,
            y,
            type,
            mLimitLineClippingRect
        )

        // The edit bubble sits at the middle of the content width; contentLeft 0 and contentRight
        // 1000 put it at x 500.
        if (isSelected) {
            addAnalyzeEditBubble(
                canvas,
                mViewPortHandler,
                mLimitLinePaint,
                mTrans,
                (xMin + xMax) / 2,
                y
            )
        }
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
        // Base y-axis labels are drawn first, so the bubble and this line's value at yPosition
        // paint over them.
        super.drawYLabels(
            canvas,
            fixedPosition,
            mYAxis,
            mAxisLabelPaint,
            mTrans,
            limitLinePath,
            mLimitLinePaint,
            bottom
        )
        super.drawYAxisBubble(canvas, mAxisLabelPaint, mYAxis, fixedPosition, mTrans, scale)
        super.drawValuesOnYAxis(
            canvas,
            fixedPosition,
            mYAxis,
            mAxisLabelPaint,
            mTrans,
            limitLinePath,
            mLimitLinePaint,
            bottom,
            scale,
            true,
            yPosition
        )
    }

    /**
     * Resolved through getResColor on every read, so a changed realColor shows on the next draw.
     */
    override val color: Int get() = getResColor(lineParams.realColor)

    override val width: Float get() = lineWidth.toFloat()

    /**
     * This line kind provides no info rows or texts; info, clearInfo and editInfo all return empty
     * values.
     */
    override val info get() = emptyList<Pair<String, String>>()

    override val clearInfo get() = ""

    override val editInfo get() = ""
}
