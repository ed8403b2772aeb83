// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), not served by any registry here:
// own code written from the app's calls. The bar data sets of a chart.
package com.github.mikephil.charting.data

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet

class BarData(dataSets: List<IBarDataSet?>) : BarLineScatterCandleBubbleData<IBarDataSet>(dataSets) {

    constructor(vararg dataSets: IBarDataSet?) : this(dataSets.toList())

    /** Width of a bar in x units. */
    internal var barWidth = 0.85f
}
