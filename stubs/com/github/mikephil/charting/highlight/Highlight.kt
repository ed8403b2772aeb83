// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), not served by any registry here:
// own code written from the app's calls. The entry picked by a tap, passed to the selection listener.
package com.github.mikephil.charting.highlight

/** The picked entry's [x] and [y] and the index of its set in the chart data. */
class Highlight(
    private val x: Float,
    private val y: Float,
    private val dataSetIndex: Int
) {
    override fun toString(): String = "Highlight, x: $x, y: $y, dataSetIndex: $dataSetIndex"
}
