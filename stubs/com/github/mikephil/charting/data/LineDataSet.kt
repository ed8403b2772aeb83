// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), not served by any registry here:
// own code written from the app's calls. A line through the entries.
package com.github.mikephil.charting.data

import android.graphics.DashPathEffect
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet

open class LineDataSet(values: List<Entry>?, label: String?) :
    LineRadarDataSet<Entry>(values, label), ILineDataSet {

    /** Radius of the point circles in pixels (drawn only when circles are on). */
    override var circleRadius = 4f

    override var isDrawCirclesEnabled = true
        protected set

    override var dashPathEffect: DashPathEffect? = null
        protected set

    fun setDrawCircles(enabled: Boolean) {
        isDrawCirclesEnabled = enabled
    }

    /** Circles are drawn filled, without a hole; the setting has no effect here. */
    fun setDrawCircleHole(enabled: Boolean) {
    }

    fun enableDashedLine(lineLength: Float, spaceLength: Float, phase: Float) {
        dashPathEffect = DashPathEffect(floatArrayOf(lineLength, spaceLength), phase)
    }

    fun disableDashedLine() {
        dashPathEffect = null
    }
}
