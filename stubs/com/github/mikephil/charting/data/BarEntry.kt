// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), not served by any registry here:
// own code written from the app's calls. A bar, either one value or a stack of values.
package com.github.mikephil.charting.data

/**
 * A stacked bar ([yVals] set) has y equal to the sum of its values; its positive values stack up
 * from zero and its negative ones down from zero.
 */
open class BarEntry : Entry {

    internal var yVals: FloatArray? = null
        private set

    constructor(x: Float, y: Float) : super(x, y)

    constructor(x: Float, y: Float, data: Any?) : super(x, y, data)

    constructor(x: Float, vals: FloatArray?) : super(x, vals?.sum() ?: 0f) {
        yVals = vals
    }

    internal val isStacked: Boolean
        get() = yVals != null

    /** Sum of the positive stack values (or the value itself when positive). */
    internal val positiveSum: Float
        get() = yVals?.filter { it > 0f }?.sum() ?: y.coerceAtLeast(0f)

    /** Sum of the negative stack values as a positive number. */
    internal val negativeSum: Float
        get() = -(yVals?.filter { it < 0f }?.sum() ?: y.coerceAtMost(0f))
}
