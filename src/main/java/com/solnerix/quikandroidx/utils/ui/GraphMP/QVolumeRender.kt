/*
 * Draws the y-axis labels of a chart with each label placed on a rounded bubble. It overrides
 * YAxisRenderer.drawYLabels, restyling the shared axis label paint for volume text, and uses a
 * lazily built fill paint for the bubble. Both text sizes are scaled by fontScale.
 */
package com.solnerix.quikandroidx.utils.ui.GraphMP

import android.graphics.Canvas
import android.graphics.Paint

import com.solnerix.quikandroidx.R
import com.solnerix.quikandroidx.di.services.configManagerService.QFontScale
import com.solnerix.quikandroidx.utils.toScaled
import com.solnerix.quikandroidx.utils.ui.getResColor
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.renderer.YAxisRenderer
import com.github.mikephil.charting.utils.Transformer
import com.github.mikephil.charting.utils.Utils
import com.github.mikephil.charting.utils.ViewPortHandler

class QVolumeRender(viewPortHandler: ViewPortHandler?, yAxis: YAxis?, trans: Transformer?, private val fontScale: QFontScale) : YAxisRenderer(viewPortHandler, yAxis, trans){
    companion object {
        /**
         * Horizontal padding in pixels between the text and each side edge of the bubble.
         */
        const val H_OFFSET = 12f
        const val H_MULTIPLIER = 0.8f
    }

    /**
     * Built on first use and then reused for every bubble.
     */
    private val bPaint: Paint by lazy {
        Paint().apply {
            color = getResColor(R.color.charts_volume_bubble)
            style = Paint.Style.FILL
            textSize = 10f.toScaled(fontScale)
        }
    }
    override fun drawYLabels(c: Canvas?, fixedPosition: Float, positions: FloatArray?, offset: Float) {
        if (c == null) return
        if (positions == null) return
        // The axis flags trim the index range: hiding the bottom entry starts the loop at 1, and
        // hiding the top entry stops it before mEntryCount - 1.
        val from = if (!mYAxis.isDrawBottomYLabelEntryEnabled) 1 else 0
        val to = if (mYAxis.isDrawTopYLabelEntryEnabled) mYAxis.mEntryCount else mYAxis.mEntryCount - 1

        // draw
        val xoffset = mYAxis.labelXOffset

        val paint = mAxisLabelPaint
        // The inherited label paint is changed in place on every draw.
        paint.textSize = 11f.toScaled(fontScale)
        paint.color = getResColor(R.color.charts_volume_text)

        for (i in from until to) {
            val text = mYAxis.getFormattedLabel(i)
            // Empty labels get no bubble.
            if (text.isEmpty()) continue


            val fontHeight = Utils.calcTextHeight(paint, text)
            val fontWidth = Utils.calcTextWidth(paint, text)
            val x = fixedPosition + xoffset
            // label baseline sits one text height above the entry position
            val y = positions[i * 2 + 1] + offset - fontHeight.toFloat()

            val left = x - H_OFFSET
            // Text height is an Int, so halving it rounds down. With a height of 10 and y of 100,
            // the bubble spans from 85 to 105.
            val top = y - fontHeight.toFloat() - (fontHeight/2).toFloat()
            val right = x + fontWidth + H_OFFSET
            val bottom = y + ((fontHeight/2)).toFloat()
            // The bubble is drawn before the text so that the text stays on top.
            c.drawRoundRect(left, top, right, bottom, 12f, 12f, bPaint)
            c.drawText(text, x, y, paint)
        }

    }
}
