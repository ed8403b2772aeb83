// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), not served by any registry here:
// own code written from the app's calls. One candle: high, low, open and close at x.
package com.github.mikephil.charting.data

/** A candle; its y is the middle of high and low. */
open class CandleEntry(x: Float, high: Float, low: Float, open: Float, close: Float) :
    Entry(x, (high + low) / 2f) {

    var high: Float = high
    var low: Float = low
    var open: Float = open
    var close: Float = close
}
