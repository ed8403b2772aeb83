// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), not served by any registry here:
// own code written from the app's calls. Candles (or open/close bars) with their colours.
package com.github.mikephil.charting.data

import android.graphics.Paint
import com.github.mikephil.charting.interfaces.datasets.ICandleDataSet
import com.github.mikephil.charting.utils.Utils

open class CandleDataSet(values: List<CandleEntry>?, label: String?) :
    LineScatterCandleRadarDataSet<CandleEntry>(values, label), ICandleDataSet {

    /** Width of the high-low line in pixels; set in dp, as the library takes it. */
    override var shadowWidth = 3f
        set(value) {
            field = Utils.convertDpToPixel(value)
        }

    override var shadowColor: Int? = null

    final override var isShadowColorSameAsCandle = false
        private set

    /** Draws the high-low line in the candle's own colour. */
    fun setShadowColorSameAsCandle(sameAsCandle: Boolean) {
        isShadowColorSameAsCandle = sameAsCandle
    }

    override var increasingColor = android.graphics.Color.GREEN
    override var decreasingColor = android.graphics.Color.RED
    override var neutralColor = android.graphics.Color.GRAY

    override var increasingPaintStyle: Paint.Style = Paint.Style.STROKE
    override var decreasingPaintStyle: Paint.Style = Paint.Style.FILL

    override var showCandleBar = true

    override var barSpace = 0.1f

    override fun entryYMin(entry: CandleEntry): Float = minOf(entry.low, entry.high)

    override fun entryYMax(entry: CandleEntry): Float = maxOf(entry.low, entry.high)
}
