// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), not served by any registry here:
// own code written from the app's calls. Single points drawn as small squares.
package com.github.mikephil.charting.data

import com.github.mikephil.charting.interfaces.datasets.IScatterDataSet

open class ScatterDataSet(values: List<Entry>?, label: String?) :
    LineScatterCandleRadarDataSet<Entry>(values, label), IScatterDataSet {

    override var scatterShapeSize = 15f
}
