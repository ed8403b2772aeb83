// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), not served by any registry here:
// own code written from the app's calls. Highlight-line settings of line, candle and scatter sets.
package com.github.mikephil.charting.data

import android.graphics.DashPathEffect

abstract class LineScatterCandleRadarDataSet<T : Entry>(values: List<T>?, label: String?) :
    BarLineScatterCandleBubbleDataSet<T>(values, label) {

    var isHighlightIndicatorsEnabled = true
        private set

    var highlightDashPathEffect: DashPathEffect? = null
        private set

    /** Highlight indicator lines are not drawn by this chart; the flag is kept. */
    fun setDrawHighlightIndicators(enabled: Boolean) {
        isHighlightIndicatorsEnabled = enabled
    }

    fun enableDashedHighlightLine(lineLength: Float, spaceLength: Float, phase: Float) {
        highlightDashPathEffect = DashPathEffect(floatArrayOf(lineLength, spaceLength), phase)
    }
}
