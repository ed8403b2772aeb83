// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), not served by any registry here:
// own code written from the app's calls. What the renderer reads from a candle data set.
package com.github.mikephil.charting.interfaces.datasets

import android.graphics.Paint
import com.github.mikephil.charting.data.CandleEntry

interface ICandleDataSet : IBarLineScatterCandleBubbleDataSet<CandleEntry> {

    val shadowWidth: Float

    /** Colour of the high-low line; null when none is set. */
    val shadowColor: Int?

    val isShadowColorSameAsCandle: Boolean

    val increasingColor: Int
    val decreasingColor: Int
    val neutralColor: Int

    val increasingPaintStyle: Paint.Style
    val decreasingPaintStyle: Paint.Style

    /** True draws candle bodies; false draws open/close ticks on the high-low line. */
    val showCandleBar: Boolean

    /** Gap on each side of a body, as a part of the room of one x step. */
    val barSpace: Float
}
