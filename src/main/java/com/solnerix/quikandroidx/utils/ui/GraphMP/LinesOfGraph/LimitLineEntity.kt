/*
 * Draws a limit line at a plain Double level, which setPrice can overwrite, so the line and its
 * axis value follow edits. price and priceInDouble read limit on each call. drawYLabels adds the
 * value label only while showTitle is true.
 */
package com.solnerix.quikandroidx.utils.ui.GraphMP.LinesOfGraph

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path

import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.utils.Transformer

class LimitLineEntity(var limit: Double, val scale: Int, axis: YAxis) :
    DrawableEntity(axis) {

    override val color: Int
        get() = -1
    override val width: Float
        get() = 1f
    override val priceInDouble: Double?
        get() = limit
    override val price: Float
        get() = limit.toFloat()
    override var isEditable = false
    /**
     * When false, only the base class's axis drawing runs, and the value label is skipped.
     */
    var showTitle: Boolean = true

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
        if (showTitle) {
            drawValuesOnYAxis(
                canvas,
                fixedPosition,
                mYAxis,
                mAxisLabelPaint,
                mTrans,
                limitLinePath,
                mLimitLinePaint,
                bottom,
                scale
            )
        }
    }

    /**
     * Overwrites the level directly, so later reads of price and priceInDouble return the new
     * value.
     */
    override fun setPrice(price: Double) {
        limit = price
    }

}
