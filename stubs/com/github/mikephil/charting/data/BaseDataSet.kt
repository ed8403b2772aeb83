// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), not served by any registry here:
// own code written from the app's calls. Colours, axis binding and display flags of a data set.
package com.github.mikephil.charting.data

import android.graphics.Color
import android.graphics.DashPathEffect
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.interfaces.datasets.IDataSet

abstract class BaseDataSet<T : Entry>(label: String?) : IDataSet<T> {

    override var label: String = label ?: ""

    private var colors: List<Int> = listOf(Color.rgb(66, 133, 244))

    /** The first colour; setting it makes it the only colour of the set. */
    override var color: Int
        get() = colors[0]
        set(value) {
            colors = listOf(value)
        }

    override fun getColor(index: Int): Int = colors[Math.floorMod(index, colors.size)]

    override var axisDependency: YAxis.AxisDependency? = YAxis.AxisDependency.LEFT

    /** Binds the set to an axis; null binds it to neither (it then leaves both axis ranges alone). */
    @JvmName("bindAxisDependency")
    fun setAxisDependency(dependency: YAxis.AxisDependency?) {
        axisDependency = dependency
    }

    override var isHighlightEnabled = true

    override var isVisible = true

    override var isDrawValuesEnabled = true
        protected set

    fun setDrawValues(enabled: Boolean) {
        isDrawValuesEnabled = enabled
    }

    /** Entry icons are not drawn by this chart; the setting has no effect. */
    fun setDrawIcons(enabled: Boolean) {
    }

    /** Size of the value texts; values are not drawn by this chart. */
    var valueTextSize = 17f

    /** Legend form settings; the legend is not drawn by this chart. */
    var formLineWidth = Float.NaN
    var formLineDashEffect: DashPathEffect? = null
    var formSize = Float.NaN
}
