// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), not served by any registry here:
// own code. The formatter an axis uses when the app sets none.
package com.github.mikephil.charting.formatter

import com.github.mikephil.charting.components.AxisBase
import java.text.DecimalFormat

/**
 * Formats values with [decimals] digits after the point and no grouping, so that whole
 * numbers come out as plain integers ("1234").
 */
class DefaultAxisValueFormatter(val decimals: Int) : IAxisValueFormatter {

    private val format = DecimalFormat(if (decimals > 0) "0." + "0".repeat(decimals) else "0")

    override fun getFormattedValue(value: Float, axis: AxisBase?): String = format.format(value.toDouble())
}
