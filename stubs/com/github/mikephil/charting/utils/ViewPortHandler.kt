// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), not served by any registry here:
// own code written from the app's calls. Holds the chart size, the content rectangle (the chart
// minus the axis offsets) and the touch matrix (zoom and scroll) that the app reads and copies.
package com.github.mikephil.charting.utils

import android.graphics.Matrix
import android.graphics.RectF
import android.view.View

/**
 * The touch matrix works in pixels relative to the content rectangle: a value's x pixel is
 * contentLeft + rawX * scaleX + translation x, where rawX spans 0..contentWidth for the whole axis range
 * (the same for y from the top). Only scale and translation are used.
 */
class ViewPortHandler {

    /** Zoom and scroll of the chart; [refresh] applies a changed copy. */
    val matrixTouch = Matrix()

    val contentRect = RectF()

    var chartWidth = 0f
        private set
    private var chartHeight = 0f
        private set

    private var minScaleX = 1f
    private var maxScaleX = Float.MAX_VALUE
    private var minScaleY = 1f
    private var maxScaleY = Float.MAX_VALUE

    private val values = FloatArray(9)

    /** Sets the size of the whole chart view; the content keeps its offsets. */
    internal fun setChartDimens(width: Float, height: Float) {
        val left = offsetLeft()
        val top = offsetTop()
        val right = offsetRight()
        val bottom = offsetBottom()
        chartWidth = width
        chartHeight = height
        restrainViewPort(left, top, right, bottom)
    }

    internal fun hasChartDimens(): Boolean = chartWidth > 0f && chartHeight > 0f

    /** Places the content rectangle [offsetLeft] .. [offsetBottom] pixels inside the chart. */
    internal fun restrainViewPort(offsetLeft: Float, offsetTop: Float, offsetRight: Float, offsetBottom: Float) {
        contentRect.set(offsetLeft, offsetTop, chartWidth - offsetRight, chartHeight - offsetBottom)
    }

    internal fun offsetLeft(): Float = contentRect.left
    fun offsetRight(): Float = chartWidth - contentRect.right
    private fun offsetTop(): Float = contentRect.top
    private fun offsetBottom(): Float = chartHeight - contentRect.bottom

    fun contentLeft(): Float = contentRect.left
    fun contentRight(): Float = contentRect.right
    fun contentTop(): Float = contentRect.top
    fun contentBottom(): Float = contentRect.bottom
    internal fun contentWidth(): Float = contentRect.width()
    internal fun contentHeight(): Float = contentRect.height()

    fun isInBoundsX(x: Float): Boolean = isInBoundsLeft(x) && isInBoundsRight(x)

    internal fun isInBoundsY(y: Float): Boolean = y >= contentRect.top && y <= contentRect.bottom

    private fun isInBoundsLeft(x: Float): Boolean = contentRect.left <= x + 1f

    private fun isInBoundsRight(x: Float): Boolean = contentRect.right >= x - 1f

    /** Smallest zoom along x, so that at most 1 / [scale] of the axis range is in view. */
    internal fun setMinimumScaleX(scale: Float) {
        minScaleX = if (scale < 1f || scale.isNaN()) 1f else scale
        limit(matrixTouch)
    }

    internal fun setMaximumScaleX(scale: Float) {
        maxScaleX = if (scale <= 0f || scale.isNaN()) Float.MAX_VALUE else scale
        limit(matrixTouch)
    }

    /**
     * Takes [newMatrix] as the touch matrix, kept within the zoom limits and the content, then
     * writes the result back into [newMatrix] and redraws [chart] when [invalidate] is set.
     * [newMatrix] may be [matrixTouch] itself (the app passes it back): it is then not copied onto
     * itself, which Robolectric's legacy Matrix turns into a reset.
     */
    fun refresh(newMatrix: Matrix, chart: View?, invalidate: Boolean): Matrix {
        if (newMatrix !== matrixTouch) matrixTouch.set(newMatrix)
        limit(matrixTouch)
        if (invalidate) chart?.invalidate()
        if (newMatrix !== matrixTouch) newMatrix.set(matrixTouch)
        return newMatrix
    }

    /** Reads the scale and translation of the touch matrix. */
    internal fun touchValues(): FloatArray {
        matrixTouch.getValues(values)
        return values
    }

    /**
     * Keeps scale within its limits and translation so that the content is never scrolled past
     * its edges. Without a size yet only the scale is limited.
     */
    private fun limit(matrix: Matrix) {
        val v = FloatArray(9)
        matrix.getValues(v)
        var sx = v[Matrix.MSCALE_X]
        var sy = v[Matrix.MSCALE_Y]
        if (sx.isNaN() || sx <= 0f) sx = 1f
        if (sy.isNaN() || sy <= 0f) sy = 1f
        sx = sx.coerceAtMost(maxScaleX).coerceAtLeast(minScaleX)
        sy = sy.coerceAtMost(maxScaleY).coerceAtLeast(minScaleY)
        val width = contentWidth()
        val height = contentHeight()
        var tx = v[Matrix.MTRANS_X]
        var ty = v[Matrix.MTRANS_Y]
        if (tx.isNaN()) tx = 0f
        if (ty.isNaN()) ty = 0f
        tx = tx.coerceAtMost(0f).coerceAtLeast(-(width * sx - width).coerceAtLeast(0f))
        ty = ty.coerceAtMost(0f).coerceAtLeast(-(height * sy - height).coerceAtLeast(0f))
        v[Matrix.MSCALE_X] = sx
        v[Matrix.MSCALE_Y] = sy
        v[Matrix.MTRANS_X] = tx
        v[Matrix.MTRANS_Y] = ty
        v[Matrix.MSKEW_X] = 0f
        v[Matrix.MSKEW_Y] = 0f
        v[Matrix.MPERSP_0] = 0f
        v[Matrix.MPERSP_1] = 0f
        v[Matrix.MPERSP_2] = 1f
        matrix.setValues(v)
    }
}
