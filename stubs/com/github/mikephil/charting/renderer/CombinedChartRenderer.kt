// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), not served by any registry here:
// own code. Draws the data of a combined chart: bars, then lines, candles and scatter points.
package com.github.mikephil.charting.renderer

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.drawable.Drawable
import com.github.mikephil.charting.charts.CombinedChart
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.CandleData
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.ScatterData
import com.github.mikephil.charting.interfaces.datasets.IDataSet
import com.github.mikephil.charting.utils.Transformer
import com.github.mikephil.charting.utils.ViewPortHandler
import kotlin.math.ceil
import kotlin.math.floor

/**
 * Draws every visible set of the chart's data with its axis's transformer, skipping entries
 * outside the x range in view. Point circles, value texts and highlight lines are not drawn.
 */
class CombinedChartRenderer(private val chart: CombinedChart, viewPortHandler: ViewPortHandler?) :
    Renderer(viewPortHandler) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val path = Path()
    private val rect = RectF()
    private val buffer = FloatArray(8)

    private var fromX = 0f
    private var toX = 0f

    internal fun drawData(c: Canvas) {
        val data = chart.dataOrNull() ?: return
        fromX = floor(chart.lowestVisibleX) - 1f
        toX = ceil(chart.highestVisibleX) + 1f
        // The drawing order is fixed, and bubble data is never drawn. The library draws in the
        // chart's draw order, which by default is bars, bubbles, lines, candles, then scatter.
        data.barData?.let { drawBars(c, it) }
        data.lineData?.let { drawLines(c, it) }
        data.candleData?.let { drawCandles(c, it) }
        data.scatterData?.let { drawScatter(c, it) }
    }

    private fun inView(e: Entry) = e.x in fromX..toX

    /**
     * No bar shadow is ever drawn, whatever the chart's bar-shadow setting. The library draws a
     * shadow behind each bar when that setting is on.
     */
    private fun drawBars(c: Canvas, data: BarData) {
        val half = data.barWidth / 2f
        paint.style = Paint.Style.FILL
        paint.pathEffect = null
        for (set in data.dataSets) {
            if (!set.isVisible) continue
            val trans = chart.getTransformer(set.axisDependency)
            for (i in 0 until set.entryCount) {
                val e = set.getEntryForIndex(i)
                if (!inView(e)) continue
                // Every segment of a stacked bar takes the entry's colour. The library steps
                // through the set's colours segment by segment.
                paint.color = set.getColor(i)
                val stack = e.yVals
                if (stack == null) {
                    drawBar(c, trans, e.x - half, e.x + half, minOf(0f, e.y), maxOf(0f, e.y), set.barBorderWidth, set.barBorderColor)
                } else {
                    var up = 0f
                    var down = 0f
                    for (v in stack) {
                        if (v >= 0f) {
                            drawBar(c, trans, e.x - half, e.x + half, up, up + v, set.barBorderWidth, set.barBorderColor)
                            up += v
                        } else {
                            drawBar(c, trans, e.x - half, e.x + half, down + v, down, set.barBorderWidth, set.barBorderColor)
                            down += v
                        }
                    }
                }
            }
        }
    }

    private fun drawBar(
        c: Canvas, trans: Transformer,
        left: Float, right: Float, bottom: Float, top: Float, borderWidth: Float, borderColor: Int
    ) {
        buffer[0] = left
        buffer[1] = top
        buffer[2] = right
        buffer[3] = bottom
        trans.pointValuesToPixel(buffer)
        rect.set(buffer[0], buffer[1], buffer[2], buffer[3])
        rect.sort()
        // values far outside the view are brought to its edges before drawing
        rect.top = rect.top.coerceIn(mViewPortHandler.contentTop() - 1f, mViewPortHandler.contentBottom() + 1f)
        rect.bottom = rect.bottom.coerceIn(mViewPortHandler.contentTop() - 1f, mViewPortHandler.contentBottom() + 1f)
        c.drawRect(rect.left, rect.top, rect.right, rect.bottom, paint)
        if (borderWidth > 0f) {
            val fill = paint.color
            paint.style = Paint.Style.STROKE
            paint.strokeWidth = borderWidth
            paint.color = borderColor
            c.drawRect(rect.left, rect.top, rect.right, rect.bottom, paint)
            paint.style = Paint.Style.FILL
            paint.color = fill
        }
    }

    private fun drawLines(c: Canvas, data: LineData) {
        for (set in data.dataSets) {
            if (!set.isVisible || set.entryCount == 0) continue
            val trans = chart.getTransformer(set.axisDependency)
            path.reset()
            var started = false
            var hasFirst = false
            var firstX = 0f
            var lastX = 0f
            for (i in visibleIndices(set)) {
                val e = set.getEntryForIndex(i)
                if (!e.y.isFinite()) {
                    started = false
                    continue
                }
                buffer[0] = e.x
                buffer[1] = e.y
                trans.pointValuesToPixel(buffer)
                if (!started) {
                    path.moveTo(buffer[0], buffer[1])
                    if (!hasFirst) firstX = buffer[0]
                    hasFirst = true
                    started = true
                } else {
                    path.lineTo(buffer[0], buffer[1])
                }
                lastX = buffer[0]
            }
            if (set.isDrawFilledEnabled && hasFirst) drawFill(c, set.fillDrawable, set.fillColor, firstX, lastX)
            paint.style = Paint.Style.STROKE
            paint.strokeWidth = set.lineWidth
            paint.color = set.color
            paint.pathEffect = set.dashPathEffect
            c.drawPath(path, paint)
            paint.pathEffect = null
        }
    }

    /** Fills the area between the line in [path] and the bottom of the content. */
    private fun drawFill(c: Canvas, drawable: Drawable?, color: Int, firstX: Float, lastX: Float) {
        val fill = Path(path)
        // The fill always reaches the bottom of the content. The library's default fill formatter
        // ends it at zero or at the nearer axis limit instead.
        fill.lineTo(lastX, mViewPortHandler.contentBottom())
        fill.lineTo(firstX, mViewPortHandler.contentBottom())
        fill.close()
        if (drawable != null) {
            c.save()
            c.clipPath(fill)
            drawable.setBounds(
                mViewPortHandler.contentLeft().toInt(), mViewPortHandler.contentTop().toInt(),
                mViewPortHandler.contentRight().toInt(), mViewPortHandler.contentBottom().toInt()
            )
            drawable.draw(c)
            c.restore()
        } else {
            paint.style = Paint.Style.FILL
            paint.color = color
            paint.alpha = 85
            c.drawPath(fill, paint)
            paint.alpha = 255
        }
    }

    private fun drawCandles(c: Canvas, data: CandleData) {
        for (set in data.dataSets) {
            if (!set.isVisible) continue
            val trans = chart.getTransformer(set.axisDependency)
            val space = set.barSpace
            for (i in visibleIndices(set)) {
                val e = set.getEntryForIndex(i)
                val color = when {
                    e.close > e.open -> set.increasingColor
                    e.close < e.open -> set.decreasingColor
                    else -> set.neutralColor
                }
                val style = when {
                    e.close > e.open -> set.increasingPaintStyle
                    e.close < e.open -> set.decreasingPaintStyle
                    else -> Paint.Style.STROKE
                }
                buffer[0] = e.x
                buffer[1] = e.high
                buffer[2] = e.x
                buffer[3] = e.low
                buffer[4] = e.x - 0.5f + space
                buffer[5] = e.open
                buffer[6] = e.x + 0.5f - space
                buffer[7] = e.close
                trans.pointValuesToPixel(buffer)
                paint.pathEffect = null
                paint.strokeWidth = set.shadowWidth
                paint.style = Paint.Style.STROKE
                if (set.showCandleBar) {
                    val shadow = if (set.isShadowColorSameAsCandle) color else set.shadowColor
                    if (shadow != null) {
                        paint.color = shadow
                        c.drawLine(buffer[0], buffer[1], buffer[2], buffer[3], paint)
                    }
                    paint.color = color
                    if (buffer[5] == buffer[7]) {
                        c.drawLine(buffer[4], buffer[5], buffer[6], buffer[7], paint)
                    } else {
                        paint.style = style
                        rect.set(buffer[4], minOf(buffer[5], buffer[7]), buffer[6], maxOf(buffer[5], buffer[7]))
                        c.drawRect(rect.left, rect.top, rect.right, rect.bottom, paint)
                    }
                } else {
                    // open/close bar: the high-low line with the open tick on the left, the close on the right
                    paint.color = color
                    c.drawLine(buffer[0], buffer[1], buffer[2], buffer[3], paint)
                    c.drawLine(buffer[4], buffer[5], buffer[0], buffer[5], paint)
                    c.drawLine(buffer[0], buffer[7], buffer[6], buffer[7], paint)
                }
            }
        }
    }

    private fun drawScatter(c: Canvas, data: ScatterData) {
        paint.style = Paint.Style.FILL
        paint.pathEffect = null
        for (set in data.dataSets) {
            if (!set.isVisible) continue
            val trans = chart.getTransformer(set.axisDependency)
            val half = set.scatterShapeSize / 2f
            paint.color = set.color
            for (i in 0 until set.entryCount) {
                val e = set.getEntryForIndex(i)
                buffer[0] = e.x
                buffer[1] = e.y
                trans.pointValuesToPixel(buffer)
                if (!mViewPortHandler.isInBoundsX(buffer[0])) continue
                c.drawRect(buffer[0] - half, buffer[1] - half, buffer[0] + half, buffer[1] + half, paint)
            }
        }
    }

    /** Indices of the entries in view plus the nearest one on each side, in order. */
    private fun visibleIndices(set: IDataSet<out Entry>): IntRange {
        var first = -1
        var last = -1
        for (i in 0 until set.entryCount) {
            val x = set.getEntryForIndex(i).x
            if (x >= fromX && first == -1) first = i
            if (x <= toX) last = i
        }
        if (first == -1) return IntRange.EMPTY
        return (first - 1).coerceAtLeast(0)..(last + 1).coerceAtMost(set.entryCount - 1)
    }
}
