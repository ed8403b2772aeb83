// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), not served by any registry here:
// own code written from the app's calls. Highlight-line settings of line, candle and scatter sets.
package com.github.mikephil.charting.data

abstract class LineScatterCandleRadarDataSet<T : Entry>(values: List<T>?, label: String?) :
    BarLineScatterCandleBubbleDataSet<T>(values, label) {

    /** Highlight indicator lines are not drawn by this chart; the setting has no effect. */
    fun setDrawHighlightIndicators(enabled: Boolean) {
    }

    /** Highlight indicator lines are not drawn by this chart; the setting has no effect. */
    fun enableDashedHighlightLine(lineLength: Float, spaceLength: Float, phase: Float) {
    }
}
