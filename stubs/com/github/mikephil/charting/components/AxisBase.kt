// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), not served by any registry here:
// own code written from the app's calls. Range, label entries, grid and limit lines of an axis.
package com.github.mikephil.charting.components

import android.graphics.Color
import android.graphics.DashPathEffect
import com.github.mikephil.charting.formatter.DefaultAxisValueFormatter
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.log10
import kotlin.math.pow

abstract class AxisBase : ComponentBase() {

    /** Label values of the axis, computed for the part of the range in view. */
    @JvmField
    var mEntries = FloatArray(0)

    /** Label positions when labels are centred between entries (never enabled here). */
    @JvmField
    var mCenteredEntries = FloatArray(0)

    @JvmField
    var mEntryCount = 0

    /** Decimal digits the entries need. */
    @JvmField
    internal var mDecimals = 0

    @JvmField
    internal var mAxisMinimum = 0f

    @JvmField
    internal var mAxisMaximum = 0f

    @JvmField
    internal var mAxisRange = 0f

    var gridColor = Color.GRAY
    internal var gridLineWidth = 1f
    var axisLineColor = Color.GRAY
    internal var axisLineWidth = 1f

    internal var isDrawGridLinesEnabled = true
        private set
    internal var isDrawAxisLineEnabled = true
        private set
    internal var isDrawLabelsEnabled = true
        private set

    /** Number of labels aimed at; with [isForceLabelsEnabled] exactly that many. */
    private var labelCount = 6
    private var isForceLabelsEnabled = false
        private set

    private var isGranularityEnabled = false
        private set

    /** Smallest step between two labels; setting it turns the limit on. */
    var granularity = 1f
        set(value) {
            field = value
            isGranularityEnabled = true
        }

    val isCenterAxisLabelsEnabled: Boolean = false

    internal var gridDashPathEffect: DashPathEffect? = null
        private set

    private val limitLineList = ArrayList<LimitLine>()

    /** The limit lines of this axis, in the order they were added. */
    val limitLines: List<LimitLine>
        get() = limitLineList

    private var customFormatter: IAxisValueFormatter? = null
    private var defaultFormatter = DefaultAxisValueFormatter(0)

    /** Turns entry values into label text; without one set, plain numbers with the entries' decimals. */
    var valueFormatter: IAxisValueFormatter
        get() {
            customFormatter?.let { return it }
            if (defaultFormatter.decimals != mDecimals) defaultFormatter = DefaultAxisValueFormatter(mDecimals)
            return defaultFormatter
        }
        set(value) {
            customFormatter = value
        }

    internal var isAxisMinCustom = false
        private set
    internal var isAxisMaxCustom = false
        private set

    /** Lower end of the axis; setting it fixes the end until [resetAxisMinimum]. */
    var axisMinimum: Float
        get() = mAxisMinimum
        set(value) {
            isAxisMinCustom = true
            mAxisMinimum = value
            mAxisRange = abs(mAxisMaximum - value)
        }

    /** Upper end of the axis; setting it fixes the end until [resetAxisMaximum]. */
    var axisMaximum: Float
        get() = mAxisMaximum
        set(value) {
            isAxisMaxCustom = true
            mAxisMaximum = value
            mAxisRange = abs(value - mAxisMinimum)
        }

    fun resetAxisMinimum() {
        isAxisMinCustom = false
    }

    fun resetAxisMaximum() {
        isAxisMaxCustom = false
    }

    fun setDrawGridLines(enabled: Boolean) {
        isDrawGridLinesEnabled = enabled
    }

    fun setDrawAxisLine(enabled: Boolean) {
        isDrawAxisLineEnabled = enabled
    }

    fun setDrawLabels(enabled: Boolean) {
        isDrawLabelsEnabled = enabled
    }

    /** Sets the number of labels (2..25); [force] draws exactly that many, evenly spaced. */
    fun setLabelCount(count: Int, force: Boolean) {
        labelCount = count.coerceIn(2, 25)
        isForceLabelsEnabled = force
    }

    fun enableGridDashedLine(lineLength: Float, spaceLength: Float, phase: Float) {
        gridDashPathEffect = DashPathEffect(floatArrayOf(lineLength, spaceLength), phase)
    }

    /** Adds [limitLine]; a null line is ignored. */
    fun addLimitLine(limitLine: LimitLine?) {
        if (limitLine != null) limitLineList.add(limitLine)
    }

    fun removeLimitLine(limitLine: LimitLine?) {
        limitLineList.remove(limitLine)
    }

    fun removeAllLimitLines() {
        limitLineList.clear()
    }

    /** The text of entry [index], or "" when there is no such entry. */
    fun getFormattedLabel(index: Int): String =
        if (index < 0 || index >= mEntryCount) "" else valueFormatter.getFormattedValue(mEntries[index], this)

    /** The widest label text among the current entries. */
    val longestLabel: String
        get() {
            var longest = ""
            for (i in 0 until mEntryCount) {
                val text = getFormattedLabel(i)
                if (text.length > longest.length) longest = text
            }
            return longest
        }

    /**
     * Sets the axis range from the data range, unless an end was fixed by the caller. An empty
     * range is widened by one on each side.
     */
    internal open fun calculate(dataMin: Float, dataMax: Float) {
        var min = if (isAxisMinCustom) mAxisMinimum else dataMin
        var max = if (isAxisMaxCustom) mAxisMaximum else dataMax
        if (abs(max - min) == 0f) {
            max += 1f
            min -= 1f
        }
        mAxisMinimum = min
        mAxisMaximum = max
        mAxisRange = abs(max - min)
    }

    /**
     * Chooses the label values for the part [min]..[max] of the axis: a round step (1, 2 or 5 times a
     * power of ten, at least [granularity] when that is on) and the multiples of it in range.
     */
    internal open fun computeEntries(min: Float, max: Float) {
        val lo = minOf(min, max).toDouble()
        val hi = maxOf(min, max).toDouble()
        val range = abs(hi - lo)
        if (range == 0.0 || range.isNaN() || range.isInfinite() || labelCount <= 0) {
            setEntries(FloatArray(0), 0)
            return
        }
        if (isForceLabelsEnabled) {
            val step = range / (labelCount - 1)
            setEntries(FloatArray(labelCount) { (lo + step * it).toFloat() }, decimalsFor(step))
            return
        }
        var step = roundStep(range / labelCount)
        if (isGranularityEnabled && step < granularity) step = granularity.toDouble()
        val first = ceil(lo / step) * step
        val last = floor(hi / step) * step
        val count = if (last >= first) ((last - first) / step + 1e-7).toInt() + 1 else 0
        setEntries(FloatArray(count) { (first + step * it).let { v -> if (v == -0.0) 0.0 else v }.toFloat() }, decimalsFor(step))
    }

    private fun setEntries(entries: FloatArray, decimals: Int) {
        mEntries = entries
        mCenteredEntries = entries.copyOf()
        mEntryCount = entries.size
        mDecimals = decimals
    }

    private fun roundStep(raw: Double): Double {
        val magnitude = 10.0.pow(floor(log10(raw)))
        val fraction = raw / magnitude
        val nice = when {
            fraction <= 1.0 -> 1.0
            fraction <= 2.0 -> 2.0
            fraction <= 5.0 -> 5.0
            else -> 10.0
        }
        return nice * magnitude
    }

    private fun decimalsFor(step: Double): Int {
        if (step >= 1.0 || step <= 0.0) return 0
        var decimals = 0
        var scaled = step
        while (decimals < 10 && abs(scaled - Math.round(scaled)) > 1e-6) {
            scaled *= 10.0
            decimals++
        }
        return decimals
    }
}
