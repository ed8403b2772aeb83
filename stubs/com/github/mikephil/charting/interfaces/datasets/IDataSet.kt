// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), not served by any registry here:
// own code written from the app's calls. What the chart reads from any data set.
package com.github.mikephil.charting.interfaces.datasets

import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry

interface IDataSet<T : Entry> {

    val label: String

    val entryCount: Int

    fun getEntryForIndex(index: Int): T

    /** Index of the entry whose x is closest to [xValue], or -1 for an empty set. */
    fun getEntryIndexNearX(xValue: Float): Int

    val xMin: Float
    val xMax: Float
    val yMin: Float
    val yMax: Float

    /** Recomputes the x and y ranges from all entries. */
    fun calcMinMax()

    /** Recomputes the y range from the entries around the x range [fromX]..[toX]. */
    fun calcMinMaxY(fromX: Float, toX: Float)

    /** The y axis the set is scaled to; null for a set bound to neither axis. */
    val axisDependency: YAxis.AxisDependency?

    /** The first colour of the set. */
    val color: Int

    fun getColor(index: Int): Int

    val isHighlightEnabled: Boolean

    val isVisible: Boolean

    val isDrawValuesEnabled: Boolean
}
