// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), not served by any registry here:
// own code written from the app's calls. The scatter data sets of a chart.
package com.github.mikephil.charting.data

import com.github.mikephil.charting.interfaces.datasets.IScatterDataSet

class ScatterData(dataSets: List<IScatterDataSet?>) : BarLineScatterCandleBubbleData<IScatterDataSet>(dataSets) {

    constructor(vararg dataSets: IScatterDataSet?) : this(dataSets.toList())
}
