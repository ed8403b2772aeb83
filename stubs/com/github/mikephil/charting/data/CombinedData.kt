// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), not served by any registry here:
// own code written from the app's calls. Line, bar, scatter and candle data shown in one chart.
package com.github.mikephil.charting.data

import com.github.mikephil.charting.interfaces.datasets.IBarLineScatterCandleBubbleDataSet

/**
 * One data of each kind; its data sets are those of the line, bar, scatter and candle data, in
 * that order (so index 0 is the first line set when there is line data).
 */
class CombinedData : BarLineScatterCandleBubbleData<IBarLineScatterCandleBubbleDataSet<out Entry>>(emptyList()) {

    var lineData: LineData? = null
        private set
    internal var barData: BarData? = null
        private set
    internal var scatterData: ScatterData? = null
        private set
    var candleData: CandleData? = null
        private set

    /** The present data, in drawing order of their sets' indices. */
    private val allData: List<BarLineScatterCandleBubbleData<*>>
        get() = listOfNotNull(lineData, barData, scatterData, candleData)

    fun setData(data: LineData?) {
        lineData = data
        notifyDataChanged()
    }

    fun setData(data: BarData?) {
        barData = data
        notifyDataChanged()
    }

    fun setData(data: ScatterData?) {
        scatterData = data
        notifyDataChanged()
    }

    fun setData(data: CandleData?) {
        candleData = data
        notifyDataChanged()
    }

    override fun notifyDataChanged() {
        mDataSets.clear()
        for (data in allData) {
            data.notifyDataChanged()
            mDataSets.addAll(data.dataSets)
        }
        calcMinMax()
    }

    override fun calcMinMaxY(fromX: Float, toX: Float) {
        allData.forEach { it.calcMinMaxY(fromX, toX) }
        calcMinMax()
    }
}
