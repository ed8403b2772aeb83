/*
 * Renders a straight line clipped to the chart content, and text labels with optional rounded
 * backgrounds, with all style values supplied by subclasses. drawLine and both label routines
 * share one mutable renderPath and renderPaint. drawLine resets both when it is done, and each
 * label routine first sets the color, text size, effect and stroke width it needs. drawLabel
 * routes a DrawLabelParams to the X or Y routine by its position code.
 */
package com.solnerix.quikandroidx.utils.ui.GraphMP.LinesOfGraph.baselines

import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathEffect
import android.graphics.Typeface

import com.solnerix.quikandroidx.utils.toDpi
import com.solnerix.quikandroidx.utils.ui.getResColor
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.utils.MPPointF
import com.github.mikephil.charting.utils.Utils

abstract class BaseLine(val axis: YAxis) {
    abstract val lineColor: Int
    abstract val lineWidth: Float
    abstract val lineStyle: Paint.Style
    abstract val dashPathEffect: DashPathEffect

    abstract val textColor: Int
    abstract val textTypeface: Typeface
    abstract val textSize: Float

    abstract val textStrokeWidth: Float
    open var textPathEffect: PathEffect? = null

    abstract val needLabel: Boolean
    abstract val needFillLabel: Boolean
    abstract val textLabelColor: Int
    abstract val textLabelBorderColor: Int

    abstract val needAdditionalElements: Boolean

    var renderPath = Path()
    var renderPaint = Paint()

    fun drawLabel(drawLabelParams: DrawLabelParams) {
        // Codes other than 0 and 1 draw nothing.
        when (drawLabelParams.labelPosition) {
            0 -> drawXLabel(drawLabelParams)
            1 -> drawYLabel(drawLabelParams)
        }
    }

    fun drawXLabel(dpr: DrawLabelParams) {
        // Text is measured after the size is set, so the boxes fit the text as drawn. The border
        // color goes through getResColor, while the fill uses textLabelColor as given.
        renderPaint.color = getResColor(textLabelBorderColor)
        renderPaint.textSize = 11f.toDpi()
        renderPaint.pathEffect = null
        renderPaint.strokeWidth = 0.5f
        val calcTextWidth = Utils.calcTextWidth(renderPaint, dpr.text)
        val calcTextHeight = Utils.calcTextHeight(renderPaint, dpr.text)
        if (dpr.needBg) {
            drawBorderLabel(dpr.canvas, dpr.point.x, dpr.point.y, calcTextWidth, calcTextHeight)
            renderPaint.color = textLabelColor
            drawFilledLabel(dpr.canvas, dpr.point.x, dpr.point.y, calcTextWidth, calcTextHeight)
        }
        renderPaint.color = textColor
        // Subtracting half the measured width centres the text on point.x.
        Utils.drawXAxisValue(
            dpr.canvas,
            dpr.text,
            dpr.point.x - calcTextWidth / 2,
            dpr.point.y,
            renderPaint,
            MPPointF(0.0f, 0.0f),
            0.0f,
        )
    }

    fun drawYLabel(dpr: DrawLabelParams) {
        renderPaint.color = getResColor(textLabelBorderColor)
        renderPaint.textSize = 11f.toDpi()
        renderPaint.pathEffect = null
        renderPaint.strokeWidth = 0.5f
        val calcTextWidth = Utils.calcTextWidth(renderPaint, dpr.text)
        val calcTextHeight = Utils.calcTextHeight(renderPaint, dpr.text)
        if (dpr.needBg) {
            drawBorderLabel(dpr.canvas, dpr.point.x, dpr.point.y, calcTextWidth, calcTextHeight)
            renderPaint.color = textLabelColor
            drawFilledLabel(dpr.canvas, dpr.point.x, dpr.point.y, calcTextWidth, calcTextHeight)
        }
        renderPaint.color = textColor
        // The baseline sits one text height below point.y, so the glyphs fall inside the box that
        // starts just above point.y.
        dpr.canvas.drawText(dpr.text, dpr.point.x - calcTextWidth / 2, dpr.point.y + calcTextHeight, renderPaint)
    }

    /**
     * Outer box, larger than the fill box by distanceBetweenLine on every side, so a 2 pixel ring
     * of border color shows around the fill. With x 100, y 50, w 40 and h 12 it spans 68..132
     * across and 43..79 down. Because w / 2 is integer division, a width of 41 also adds 20.
     */
    fun drawBorderLabel(canvas: Canvas, x: Float, y: Float, w: Int, h: Int) {
        val topmargin = 5
        val bottommargin = 15
        val leftright = 10
        val distanceBetweenLine = 2
        canvas.drawRoundRect(
            x - w / 2 - leftright - distanceBetweenLine,
            y - topmargin - distanceBetweenLine,
            x + w / 2 + leftright + distanceBetweenLine,
            y + h + bottommargin + distanceBetweenLine,
            22f,
            22f,
            renderPaint,
        )
    }
    /**
     * Same box as the border without the 2 pixel gap; the example above gives 70..130 by 45..77,
     * drawn over the border.
     */
    fun drawFilledLabel(canvas: Canvas, x: Float, y: Float, w: Int, h: Int) {
        canvas.drawRoundRect(
            x - w / 2 - 10,
            y - 5,
            x + w / 2 + 10,
            y + h + 15,
            20f,
            20f,
            renderPaint,
        )
    }

    fun drawLine(params: DrawLineParams) {
        val clipRestoreCount = params.canvas.save()
        // The caller's clipping rect is overwritten and shrunk by lineWidth at top and bottom, so
        // nothing is drawn within lineWidth of the content's upper and lower edges.
        params.mLimitLineClippingRect.set(params.contentRect)
        params.mLimitLineClippingRect.inset(0f, lineWidth)
        params.canvas.clipRect(params.mLimitLineClippingRect)

        renderPaint.style = lineStyle
        renderPaint.color = lineColor
        renderPaint.strokeWidth = lineWidth
        renderPaint.pathEffect = dashPathEffect

        renderPath.moveTo(params.points.first.x, params.points.first.y)
        renderPath.lineTo(params.points.second.x, params.points.second.y)
        params.canvas.drawPath(renderPath, renderPaint)
        renderPath.reset()
        // Resetting clears the stroke style and dash, so later label drawing starts from default
        // paint settings.
        renderPaint.reset()

        params.canvas.restoreToCount(clipRestoreCount)
    }
}
