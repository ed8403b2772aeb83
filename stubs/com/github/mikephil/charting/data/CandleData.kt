// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), not served by any registry here:
// own code written from the app's calls. The candle data sets of a chart.
package com.github.mikephil.charting.data

import com.github.mikephil.charting.interfaces.datasets.ICandleDataSet

class CandleData(dataSets: List<ICandleDataSet?>) : BarLineScatterCandleBubbleData<ICandleDataSet>(dataSets) {

    constructor(vararg dataSets: ICandleDataSet?) : this(dataSets.toList())
}
