/*
 * Holds the stochastic indicator's settings, serializable with kotlinx.serialization, plus two
 * chart limit lines at 80 and 20 on a fixed 0–100 axis.
 */
package com.solnerix.quikandroidx.ui.main.market.instrument.instrumentGraph.dialogIndicator

import com.solnerix.quikandroidx.R
import com.solnerix.quikandroidx.utils.ui.getResColor
import com.github.mikephil.charting.components.LimitLine
import kotlinx.serialization.Serializable

@Serializable
data class StochasticFields(
    var type: String = "simple",
    var slowing: Int = 3,
    var periodD: Int = 3,
    var periodK: Int = 5,
    val llColor: Int = getResColor(R.color.stochasticLimitLines),
    val llWidth: Float = 1.5f,
    var enable: Boolean = false
) : Indicator() {
    companion object {
        /**
         * The stochastic oscillator is a percentage, so the axis is pinned to 0–100.
         */
        const val MAXIMUM_Y_AXIS = 100f
        const val MINIMUM_Y_AXIS = 0f
    }

    /**
     * Built once on first access from llWidth and llColor; both are val, so the line stays in step
     * with them.
     */
    val limitLine80 by lazy {
        LimitLine(80f, "").apply {
            lineWidth = llWidth
            lineColor = llColor
        }
    }

    val limitLine20 by lazy {
        LimitLine(20f, "").apply {
            lineWidth = llWidth
            lineColor = llColor
        }
    }
}
