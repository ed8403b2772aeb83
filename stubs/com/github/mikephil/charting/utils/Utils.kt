// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), not served by any registry here:
// own code written from the app's calls. Text measuring and drawing helpers used by the renderers.
package com.github.mikephil.charting.utils

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.sin

object Utils {

    private val boundsRect = Rect()

    /** Converts density-independent pixels to pixels with the system display density. */
    @JvmStatic
    internal fun convertDpToPixel(dp: Float): Float = dp * Resources.getSystem().displayMetrics.density

    /** Width of [text] in pixels as [paint] draws it. */
    @JvmStatic
    fun calcTextWidth(paint: Paint, text: String?): Int =
        if (text.isNullOrEmpty()) 0 else paint.measureText(text).toInt()

    /** Height of the bounding box of [text] in pixels. */
    @JvmStatic
    fun calcTextHeight(paint: Paint, text: String?): Int {
        if (text.isNullOrEmpty()) return 0
        boundsRect.set(0, 0, 0, 0)
        paint.getTextBounds(text, 0, text.length, boundsRect)
        return boundsRect.height()
    }

    @JvmStatic
    fun calcTextSize(paint: Paint, text: String?): FSize =
        FSize(calcTextWidth(paint, text).toFloat(), calcTextHeight(paint, text).toFloat())

    /** Size of the box that holds a [width] x [height] rectangle turned by [degrees]. */
    @JvmStatic
    fun getSizeOfRotatedRectangleByDegrees(width: Float, height: Float, degrees: Float): FSize {
        val radians = Math.toRadians(degrees.toDouble())
        val c = abs(cos(radians))
        val s = abs(sin(radians))
        return FSize((width * c + height * s).toFloat(), (width * s + height * c).toFloat())
    }

    /**
     * Draws [text] so that the point ([x], [y]) sits at [anchor] of the text box (0.5/0 = top centre),
     * turned by [angleDegrees] around that point.
     */
    @JvmStatic
    fun drawXAxisValue(
        c: Canvas?, text: String?, x: Float, y: Float, paint: Paint, anchor: MPPointF?, angleDegrees: Float
    ) {
        if (c == null || text.isNullOrEmpty()) return
        val ax = anchor?.x ?: 0f
        val ay = anchor?.y ?: 0f
        val width = calcTextWidth(paint, text).toFloat()
        val height = calcTextHeight(paint, text).toFloat()
        val oldAlign = paint.textAlign
        paint.textAlign = Paint.Align.LEFT
        // drawText takes the baseline, so the top of the box lies one text height above it
        val dx = -width * ax
        val dy = -height * ay + height
        if (angleDegrees != 0f) {
            c.save()
            c.translate(x, y)
            c.rotate(angleDegrees)
            c.drawText(text, dx, dy, paint)
            c.restore()
        } else {
            c.drawText(text, x + dx, y + dy, paint)
        }
        paint.textAlign = oldAlign
    }
}
