// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), not served by any registry here:
// own code written from the app's calls. A horizontal line at a value of a y axis, with a label.
package com.github.mikephil.charting.components

import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint

class LimitLine(limit: Float, label: String?) : ComponentBase() {

    /** The axis value the line is drawn at. */
    internal val limit: Float = limit

    /** Line width in pixels. */
    var lineWidth = 2f

    var lineColor = Color.rgb(237, 91, 91)

    var textStyle: Paint.Style = Paint.Style.FILL_AND_STROKE

    var labelPosition = LimitLabelPosition.RIGHT_TOP

    var dashPathEffect: DashPathEffect? = null
        private set

    var label: String = label ?: ""

    /** Same as [label]; some callers ask for it by its getter. */
    @JvmName("labelText")
    fun getLabel(): String = label

    @JvmName("putLabel")
    fun setLabel(label: String?) {
        this.label = label ?: ""
    }

    fun enableDashedLine(lineLength: Float, spaceLength: Float, phase: Float) {
        dashPathEffect = DashPathEffect(floatArrayOf(lineLength, spaceLength), phase)
    }

    fun disableDashedLine() {
        dashPathEffect = null
    }

    enum class LimitLabelPosition {
        LEFT_TOP, LEFT_BOTTOM, RIGHT_TOP, RIGHT_BOTTOM
    }
}
