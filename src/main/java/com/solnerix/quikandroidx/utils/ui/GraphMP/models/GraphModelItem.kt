/*
 * Holds one chart point at the given x index: its source Candle and volume, the MPAndroidChart
 * candle, bar and line entries built for it, and its date as a long and as a string.
 */
package com.solnerix.quikandroidx.utils.ui.GraphMP.models

import com.solnerix.kmmcore.messageentities.inmessages.common.Candle
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.CandleEntry
import com.github.mikephil.charting.data.Entry

class GraphModelItem(
    var index: Float
) {
    var mDateLong: Long = 0L


    var mCandle: Candle = Candle()
    var mVolume: Double = 0.0
    var mCandleEntrie = CandleEntry(0f, 0f, 0f, 0f, 0f)
    var mBarEntry = BarEntry(0f, 0f)
    var mBarEntryEmpty = BarEntry(0f, 0f)
    var mValuesEntry = Entry()
    var mDate = "0000 00 00"
}
