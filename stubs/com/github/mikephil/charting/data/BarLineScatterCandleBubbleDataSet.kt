// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), not served by any registry here:
// own code written from the app's calls. Base of the bar, line, candle and scatter data sets.
package com.github.mikephil.charting.data

import android.graphics.Color
import com.github.mikephil.charting.interfaces.datasets.IBarLineScatterCandleBubbleDataSet

abstract class BarLineScatterCandleBubbleDataSet<T : Entry>(values: List<T>?, label: String?) :
    DataSet<T>(values, label), IBarLineScatterCandleBubbleDataSet<T> {

    override var highLightColor = Color.rgb(255, 187, 115)
}
