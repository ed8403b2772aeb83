/*
 * Draws an analysis segment between two points given in chart value coordinates, plus dashed guide
 * lines from each point to the right and bottom edges of the content area. Subclasses supply
 * color, width, label and the two points, and the line, paint and helpLine getters restyle their
 * shared objects from those values on every read. drawLine and drawHelpLine both convert the
 * points to pixels through the chart's Transformer, build the shared path, draw it and reset it
 * before returning.
 */
package com.solnerix.quikandroidx.utils.ui.GraphMP.LinesOfGraph.baselines

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path

import com.solnerix.quikandroidx.utils.ui.GraphMP.LinesOfGraph.AnalyzeLines.TouchPointPixels
import com.solnerix.quikandroidx.utils.ui.GraphMP.LinesOfGraph.AnalyzeLines.TouchPointValues
import com.solnerix.quikandroidx.utils.ui.GraphMP.LinesOfGraph.AnalyzeLines.toTouchPointPixels
import com.solnerix.quikandroidx.utils.ui.GraphMP.LinesOfGraph.AnalyzeLines.lines.HelplineType
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.utils.Transformer
import com.github.mikephil.charting.utils.ViewPortHandler

abstract class BaseAnalyzeLine(val axis: YAxis) {
    abstract val color: Int
    abstract val width: Int
    abstract val label: String

    // Current color and width are reapplied on every access
    open val line: LimitLine = LimitLine(0f, "")
        get() = field.apply {
            disableDashedLine()
            textSize = 11f
            lineColor = this@BaseAnalyzeLine.color
            lineWidth = this@BaseAnalyzeLine.width.toFloat()
        }
    open val paint: Paint = Paint()
        get() = field.apply {
            style = Paint.Style.STROKE
            color = this@BaseAnalyzeLine.color
            strokeWidth = this@BaseAnalyzeLine.width.toFloat()
            // Reading line runs disableDashedLine first, so no dash is copied here and the main
            // segment is solid, unlike the guides.
            pathEffect = line.dashPathEffect
        }
    abstract val firstPointInValues: TouchPointValues
    abstract val secondPointInValues: TouchPointValues
    open val path = Path()

    val helpLine: LimitLine = LimitLine(0f, "")
        get() = field.apply {
            // Dashes of 20 on and 10 off starting at phase 0; only this dash pattern is taken from
            // helpLine when the guides are drawn.
            enableDashedLine(20f, 10f, 0f)
            lineColor = this@BaseAnalyzeLine.color
            lineWidth = this@BaseAnalyzeLine.width.toFloat()
        }

    fun drawLine(canvas: Canvas, trans: Transformer) {
        val clipRestoreCount = canvas.save()
        val first = trans.getPixelForValues(firstPointInValues.x, firstPointInValues.y).toTouchPointPixels()
        val second = trans.getPixelForValues(secondPointInValues.x, secondPointInValues.y).toTouchPointPixels()

        path.moveTo(first.x, first.y)
        path.lineTo(second.x, second.y)
        canvas.drawPath(path, paint)
        // Resetting keeps the next drawLine or drawHelpLine from appending to this segment.
        path.reset()

        canvas.restoreToCount(clipRestoreCount)
    }

    abstract fun validateTouch(x: Float, y: Float): Boolean

    fun drawHelpLine(canvas: Canvas, trans: Transformer, vph: ViewPortHandler) {
        val clipRestoreCount = canvas.save()
        val first = trans.getPixelForValues(firstPointInValues.x, firstPointInValues.y).toTouchPointPixels()
        val second = trans.getPixelForValues(secondPointInValues.x, secondPointInValues.y).toTouchPointPixels()

        drawHelplinePath(canvas, HelplineType.Vertical1st, first, second, vph.contentRight(), vph.contentBottom())
        drawHelplinePath(canvas, HelplineType.Horizontal1st, first, second, vph.contentRight(), vph.contentBottom())
        drawHelplinePath(canvas, HelplineType.Vertical2nd, first, second, vph.contentRight(), vph.contentBottom())
        drawHelplinePath(canvas, HelplineType.Horizontal2nd, first, second, vph.contentRight(), vph.contentBottom())
        // The path is cleared only after all four guides are added, so it is empty again for the
        // next draw.
        path.reset()

        canvas.restoreToCount(clipRestoreCount)
    }

    /**
     * Adds one guide segment for the chosen point and draws the path, where cr and cb are the
     * content area's right and bottom pixel edges. Example: fp at (100, 50) with cr 800 and cb 600
     * gives Vertical1st from (100, 50) to (100, 600) and Horizontal1st from (100, 50) to (800,
     * 50).
     */
    fun drawHelplinePath(
        canvas: Canvas,
        type: HelplineType,
        fp: TouchPointPixels,
        sp: TouchPointPixels,
        cr: Float,
        cb: Float
    ) {
        when {
            type == HelplineType.Vertical1st -> {
                path.moveTo(fp.x, fp.y)
                path.lineTo(fp.x, cb)
            }
            type == HelplineType.Horizontal1st -> {
                path.moveTo(fp.x, fp.y)
                path.lineTo(cr, fp.y)
            }
            type == HelplineType.Vertical2nd -> {
                path.moveTo(sp.x, sp.y)
                path.lineTo(sp.x, cb)
            }
            type == HelplineType.Horizontal2nd -> {
                path.moveTo(sp.x, sp.y)
                path.lineTo(cr, sp.y)
            }
        }
        // Draws with a copy of paint that carries the dashed effect, leaving the shared paint's
        // own effect unchanged.
        canvas.drawPath(path, Paint(paint).apply { pathEffect = helpLine.dashPathEffect })
    }


    abstract fun drawLabels(canvas: Canvas, trans: Transformer)
}
