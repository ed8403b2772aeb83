// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), not served by any registry here:
// own code written from the app's calls. The data sets of a chart and their joint ranges.
package com.github.mikephil.charting.data

import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.interfaces.datasets.IDataSet

/**
 * Holds data sets (null ones given to the constructors are left out). The ranges are those of the
 * sets bound to an axis: a set whose axis dependency is null is drawn but counts in no range.
 */
abstract class ChartData<T : IDataSet<out Entry>>(dataSets: List<T?>) {

    protected val mDataSets: MutableList<T> = dataSets.filterNotNull().toMutableList()

    var xMin = Float.MAX_VALUE
        protected set
    var xMax = -Float.MAX_VALUE
        protected set
    internal var yMin = Float.MAX_VALUE
        private set
    var yMax = -Float.MAX_VALUE
        protected set

    private var leftYMin = Float.MAX_VALUE
    private var leftYMax = -Float.MAX_VALUE
    private var rightYMin = Float.MAX_VALUE
    private var rightYMax = -Float.MAX_VALUE

    init {
        calcMinMax()
    }

    val dataSets: List<T>
        get() = mDataSets

    /** The set at [index], or null when there is none. */
    fun getDataSetByIndex(index: Int): T? = mDataSets.getOrNull(index)

    operator fun contains(dataSet: T?): Boolean = mDataSets.contains(dataSet)

    val entryCount: Int
        get() = mDataSets.sumOf { it.entryCount }

    /** Lowest y of the sets bound to [axis]; the other axis's when none is bound to it. */
    internal fun getYMin(axis: YAxis.AxisDependency?): Float =
        if (axis == YAxis.AxisDependency.LEFT) {
            if (leftYMin == Float.MAX_VALUE) rightYMin else leftYMin
        } else {
            if (rightYMin == Float.MAX_VALUE) leftYMin else rightYMin
        }

    internal fun getYMax(axis: YAxis.AxisDependency?): Float =
        if (axis == YAxis.AxisDependency.LEFT) {
            if (leftYMax == -Float.MAX_VALUE) rightYMax else leftYMax
        } else {
            if (rightYMax == -Float.MAX_VALUE) leftYMax else rightYMax
        }

    /** Recomputes every set's ranges and the joint ones; call it after changing entries. */
    open fun notifyDataChanged() {
        mDataSets.forEach { it.calcMinMax() }
        calcMinMax()
    }

    /** Recomputes the y ranges from the entries around [fromX]..[toX] only. */
    internal open fun calcMinMaxY(fromX: Float, toX: Float) {
        mDataSets.forEach { it.calcMinMaxY(fromX, toX) }
        calcMinMax()
    }

    /** Joins the current ranges of the sets. */
    protected open fun calcMinMax() {
        xMin = Float.MAX_VALUE
        xMax = -Float.MAX_VALUE
        yMin = Float.MAX_VALUE
        yMax = -Float.MAX_VALUE
        leftYMin = Float.MAX_VALUE
        leftYMax = -Float.MAX_VALUE
        rightYMin = Float.MAX_VALUE
        rightYMax = -Float.MAX_VALUE
        for (set in mDataSets) {
            val axis = set.axisDependency ?: continue
            if (set.entryCount == 0) continue
            xMin = minOf(xMin, set.xMin)
            xMax = maxOf(xMax, set.xMax)
            yMin = minOf(yMin, set.yMin)
            yMax = maxOf(yMax, set.yMax)
            if (axis == YAxis.AxisDependency.LEFT) {
                leftYMin = minOf(leftYMin, set.yMin)
                leftYMax = maxOf(leftYMax, set.yMax)
            } else {
                rightYMin = minOf(rightYMin, set.yMin)
                rightYMax = maxOf(rightYMax, set.yMax)
            }
        }
    }

    /** True when every set may be highlighted; setting it applies to all sets. */
    var isHighlightEnabled: Boolean
        get() = mDataSets.all { it.isHighlightEnabled }
        set(value) {
            mDataSets.forEach { (it as? BaseDataSet<*>)?.isHighlightEnabled = value }
        }

    fun setDrawValues(enabled: Boolean) {
        mDataSets.forEach { (it as? BaseDataSet<*>)?.setDrawValues(enabled) }
    }
}
