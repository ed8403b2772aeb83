// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), not served by any registry here:
// own code written from the app's calls. A data set drawn in a bar/line/candle/scatter chart.
package com.github.mikephil.charting.interfaces.datasets

import com.github.mikephil.charting.data.Entry

interface IBarLineScatterCandleBubbleDataSet<T : Entry> : IDataSet<T> {

    val highLightColor: Int
}
