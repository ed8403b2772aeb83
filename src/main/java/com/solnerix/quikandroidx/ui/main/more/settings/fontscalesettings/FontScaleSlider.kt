/*
 * Extends the Material Slider to paint three filled circles, at the left, centre and right of its
 * width, before the standard slider drawing. onMeasure records the width and height that onDraw
 * uses to place them.
 */
package com.solnerix.quikandroidx.ui.main.more.settings.fontscalesettings

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import com.solnerix.quikandroidx.R
import com.google.android.material.slider.Slider

class FontScaleSlider(
    context: Context,
    attributeSet: AttributeSet
) : Slider(
    context,
    attributeSet
) {
    private var sliderHeight = 0
    private var sliderWidth = 0
    var tickResColor = ContextCompat.getColor(context, R.color.color_363641)

    /**
     * Both values are lazy, so the thumb radius and tickResColor are read on first draw, and later
     * changes to either are not picked up.
     */
    private val tickRadius: Float by lazy { thumbRadius.toFloat() }
    private val tickPaint: Paint by lazy {
        Paint().apply {
            color = tickResColor
            style = Paint.Style.FILL
        }
    }

    /**
     * The circles are drawn before super, so the track and thumb paint over them. With width 300
     * and halo 24, the centres fall at 24, 150 and 276.
     */
    override fun onDraw(canvas: Canvas) {
        // Draws min value
        canvas.drawCircle(
            haloRadius.toFloat(), sliderHeight / 2f, tickRadius, tickPaint
        )
        // Draws middle value
        canvas.drawCircle(
            sliderWidth / 2f, sliderHeight / 2f, tickRadius, tickPaint
        )
        // Draws max value
        canvas.drawCircle(
            (sliderWidth - haloRadius).toFloat(),
            sliderHeight / 2f,
            tickRadius,
            tickPaint
        )

        super.onDraw(canvas)
    }

    override fun onMeasure(
        widthMeasureSpec: Int,
        heightMeasureSpec: Int
    ) {
        // super must run first, because it sets measuredWidth and measuredHeight.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        sliderHeight = measuredHeight
        sliderWidth = measuredWidth
    }
}
