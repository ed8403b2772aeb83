// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), not served by any registry here:
// own code written from the app's calls. Bars, one per entry, stacked entries included.
package com.github.mikephil.charting.data

import android.graphics.Color
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet

open class BarDataSet(values: List<BarEntry>?, label: String?) :
    BarLineScatterCandleBubbleDataSet<BarEntry>(values, label), IBarDataSet {

    override var barBorderColor = Color.BLACK

    /** Border width in pixels; 0 draws no border. */
    override var barBorderWidth = 0f

    override var barShadowColor = Color.rgb(215, 215, 215)

    override var highLightAlpha = 120

    override fun entryYMin(entry: BarEntry): Float =
        if (entry.isStacked) -entry.negativeSum else entry.y

    override fun entryYMax(entry: BarEntry): Float =
        if (entry.isStacked) entry.positiveSum else entry.y
}
