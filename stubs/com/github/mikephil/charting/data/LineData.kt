// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), not served by any registry here:
// own code written from the app's calls. The line data sets of a chart.
package com.github.mikephil.charting.data

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet

class LineData(dataSets: List<ILineDataSet?>) : BarLineScatterCandleBubbleData<ILineDataSet>(dataSets) {

    constructor(vararg dataSets: ILineDataSet?) : this(dataSets.toList())
}
