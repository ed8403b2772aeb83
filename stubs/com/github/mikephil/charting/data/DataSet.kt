// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), not served by any registry here:
// own code written from the app's calls. A data set that holds its entries and their ranges.
package com.github.mikephil.charting.data

import kotlin.math.abs

abstract class DataSet<T : Entry>(values: List<T>?, label: String?) : BaseDataSet<T>(label) {

    /** The entries, kept as given (not copied). */
    private val values: List<T> = values ?: ArrayList()

    final override var xMin = Float.MAX_VALUE
        private set
    final override var xMax = -Float.MAX_VALUE
        private set
    final override var yMin = Float.MAX_VALUE
        private set
    final override var yMax = -Float.MAX_VALUE
        private set

    init {
        calcMinMax()
    }

    override val entryCount: Int
        get() = values.size

    override fun getEntryForIndex(index: Int): T = values[index]

    /** Lowest y that [entry] reaches. */
    protected open fun entryYMin(entry: T): Float = entry.y

    /** Highest y that [entry] reaches. */
    protected open fun entryYMax(entry: T): Float = entry.y

    override fun calcMinMax() {
        xMin = Float.MAX_VALUE
        xMax = -Float.MAX_VALUE
        yMin = Float.MAX_VALUE
        yMax = -Float.MAX_VALUE
        for (e in values) {
            if (e.x < xMin) xMin = e.x
            if (e.x > xMax) xMax = e.x
            includeY(e)
        }
    }

    /**
     * Takes the y range of the entries with x in [fromX]..[toX] and of the nearest entry on each
     * side outside it, so that a partly visible candle still counts.
     */
    override fun calcMinMaxY(fromX: Float, toX: Float) {
        yMin = Float.MAX_VALUE
        yMax = -Float.MAX_VALUE
        var below: T? = null
        var above: T? = null
        for (e in values) {
            when {
                e.x < fromX -> if (below == null || e.x > below.x) below = e
                e.x > toX -> if (above == null || e.x < above.x) above = e
                else -> includeY(e)
            }
        }
        below?.let { includeY(it) }
        above?.let { includeY(it) }
    }

    private fun includeY(e: T) {
        val low = entryYMin(e)
        val high = entryYMax(e)
        if (low < yMin) yMin = low
        if (high > yMax) yMax = high
    }

    override fun getEntryIndexNearX(xValue: Float): Int {
        var best = -1
        var bestDistance = Float.MAX_VALUE
        values.forEachIndexed { i, e ->
            val d = abs(e.x - xValue)
            if (d < bestDistance) {
                bestDistance = d
                best = i
            }
        }
        return best
    }

    override fun toString(): String = "DataSet, label: $label, entries: $entryCount"
}
