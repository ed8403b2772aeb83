// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), not served by any registry here:
// own code written from the app's calls. Maps chart values to pixels and back for one y axis.
package com.github.mikephil.charting.utils

import android.graphics.Matrix

/**
 * Value <-> pixel mapping: the axis ranges given to [prepareMatrixValuePx] fill the content
 * rectangle of [mViewPortHandler], then its touch matrix zooms and scrolls them.
 */
open class Transformer(viewPortHandler: ViewPortHandler?) {

    protected lateinit var mViewPortHandler: ViewPortHandler

    private var xChartMin = 0f
    private var deltaX = 1f
    private var yChartMin = 0f
    private var deltaY = 1f

    init {
        if (viewPortHandler != null) mViewPortHandler = viewPortHandler
    }

    /** Sets the value ranges that span the content rectangle before zooming. */
    internal open fun prepareMatrixValuePx(xChartMin: Float, deltaX: Float, deltaY: Float, yChartMin: Float) {
        this.xChartMin = xChartMin
        this.deltaX = if (deltaX.isNaN() || deltaX == 0f || deltaX.isInfinite()) 1f else deltaX
        this.yChartMin = yChartMin
        this.deltaY = if (deltaY.isNaN() || deltaY == 0f || deltaY.isInfinite()) 1f else deltaY
    }

    /** Turns x/y value pairs in [pts] into pixel pairs, in place. */
    open fun pointValuesToPixel(pts: FloatArray) {
        val v = mViewPortHandler.touchValues()
        val sx = v[Matrix.MSCALE_X]
        val sy = v[Matrix.MSCALE_Y]
        val tx = v[Matrix.MTRANS_X]
        val ty = v[Matrix.MTRANS_Y]
        val width = mViewPortHandler.contentWidth()
        val height = mViewPortHandler.contentHeight()
        val left = mViewPortHandler.contentLeft()
        val top = mViewPortHandler.contentTop()
        var i = 0
        while (i + 1 < pts.size) {
            val rawX = (pts[i] - xChartMin) / deltaX * width
            val rawY = height - (pts[i + 1] - yChartMin) / deltaY * height
            pts[i] = left + rawX * sx + tx
            pts[i + 1] = top + rawY * sy + ty
            i += 2
        }
    }

    /** Turns x/y pixel pairs in [pts] into value pairs, in place. */
    internal open fun pixelsToValue(pts: FloatArray) {
        val v = mViewPortHandler.touchValues()
        val sx = v[Matrix.MSCALE_X]
        val sy = v[Matrix.MSCALE_Y]
        val tx = v[Matrix.MTRANS_X]
        val ty = v[Matrix.MTRANS_Y]
        val width = mViewPortHandler.contentWidth()
        val height = mViewPortHandler.contentHeight()
        val left = mViewPortHandler.contentLeft()
        val top = mViewPortHandler.contentTop()
        var i = 0
        while (i + 1 < pts.size) {
            val rawX = (pts[i] - left - tx) / sx
            val rawY = (pts[i + 1] - top - ty) / sy
            pts[i] = if (width != 0f) xChartMin + rawX / width * deltaX else xChartMin
            pts[i + 1] = if (height != 0f) yChartMin + (height - rawY) / height * deltaY else yChartMin
            i += 2
        }
    }

    /** The chart values at the pixel ([x], [y]). */
    open fun getValuesByTouchPoint(x: Float, y: Float): MPPointD {
        val pts = floatArrayOf(x, y)
        pixelsToValue(pts)
        return MPPointD(pts[0].toDouble(), pts[1].toDouble())
    }

    /** The pixel of the chart values ([x], [y]). */
    open fun getPixelForValues(x: Float, y: Float): MPPointD {
        val pts = floatArrayOf(x, y)
        pointValuesToPixel(pts)
        return MPPointD(pts[0].toDouble(), pts[1].toDouble())
    }
}
