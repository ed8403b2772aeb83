// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), not served by any registry here:
// own code written from the app's calls (its charts extend this class and override init()). Draws
// bars, lines, candles and scatter points together.
package com.github.mikephil.charting.charts

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import com.github.mikephil.charting.data.CandleData
import com.github.mikephil.charting.data.CombinedData
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.ScatterData
import com.github.mikephil.charting.renderer.CombinedChartRenderer

open class CombinedChart : BarLineChartBase<CombinedData> {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    private val mRenderer = CombinedChartRenderer(this, mViewPortHandler)

    /** The chart data; null (despite the type) before any is set. */
    val combinedData: CombinedData
        get() = data

    val lineData: LineData?
        get() = dataOrNull()?.lineData

    val candleData: CandleData?
        get() = dataOrNull()?.candleData

    internal val scatterData: ScatterData?
        get() = dataOrNull()?.scatterData

    /** Bars and candles get half a unit on each side so the outer ones are drawn whole. */
    override fun xPadding(): Float {
        val data = dataOrNull() ?: return 0f
        return if (data.barData != null || data.candleData != null) 0.5f else 0f
    }

    override fun drawData(c: Canvas) {
        mRenderer.drawData(c)
    }

    init {
        init()
    }
}
