// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), not served by any registry here:
// own code written from the app's calls. The entry picked by a tap, passed to the selection listener.
package com.github.mikephil.charting.highlight

import com.github.mikephil.charting.components.YAxis

/**
 * The picked entry's [x] and [y], the index of its set in the chart data, and the axis that set
 * is bound to.
 */
class Highlight(
    val x: Float,
    val y: Float,
    private val dataSetIndex: Int,
    val axis: YAxis.AxisDependency?
) {
    override fun toString(): String = "Highlight, x: $x, y: $y, dataSetIndex: $dataSetIndex"
}
