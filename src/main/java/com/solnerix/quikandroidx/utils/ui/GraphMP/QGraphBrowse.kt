/*
 * Draws a GraphModel's candles as one filled line on a CombinedChart, with touch scaling and
 * dragging turned off. init styles the chart and its x axis once. Each call to update builds the
 * line through getDataLine, installs it, sets the visible window from the candle count and scrolls
 * to the far right. It then installs a DataXAxisRenderer fed with the candle dates and time frame,
 * and makes the view visible half a second later.
 */
package com.solnerix.quikandroidx.utils.ui.GraphMP

import android.content.Context
import android.graphics.Color
import android.graphics.DashPathEffect
import android.util.AttributeSet
import android.view.View

import androidx.core.content.ContextCompat

import com.solnerix.quikandroidx.R
import com.solnerix.quikandroidx.utils.ui.getResColor
import com.github.mikephil.charting.charts.CombinedChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.CombinedData
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet

class QGraphBrowse(c: Context, attrs: AttributeSet) : CombinedChart(c, attrs) {
    /**
     * Each candle contributes its mValuesEntry as one point, so a single candle with value 5
     * becomes the points (0,0) and (1,5), and an empty candle list gives an empty set. The set is
     * drawn in main_blue against the right axis, with no circles or value text, and is filled with
     * browse_graph_bg.
     */
    fun getDataLine(dm: GraphModel): LineData {
        val entries = ArrayList<Entry>()

        val values = dm.candles.map { it.mValuesEntry }
        // a single value is drawn as a line starting from zero
        if (values.size == 1) {
            entries.add(Entry(0f, 0f))
            entries.add(Entry(1f, values.last().y))
        } else entries.addAll(values)

        val set = LineDataSet(entries, "LineDataSet")

        val dataSets = ArrayList<ILineDataSet>()
        set.setDrawIcons(false)
        // Dash length 10 with a gap of 0 leaves no gaps, so the line is drawn solid.
        set.enableDashedLine(10f, 0f, 0f)
        set.enableDashedHighlightLine(10f, 0f, 0f)
        set.color = ContextCompat.getColor(this.context, R.color.main_blue)
        set.axisDependency = YAxis.AxisDependency.RIGHT
        set.setDrawCircles(false)
        set.lineWidth = 1.0f
        set.circleRadius = 0.0f
        set.setDrawCircleHole(false)
        set.valueTextSize = 0f
        set.setDrawFilled(true)
        // The !! throws if the drawable cannot be loaded.
        set.fillDrawable = context.getDrawable(R.drawable.browse_graph_bg)!!
        set.formLineWidth = 0f
        set.formLineDashEffect = DashPathEffect(floatArrayOf(0f, 0f), 0f)
        set.formSize = 0f

        dataSets.add(set)    // add the data sets
        return LineData(dataSets)
    }

    /**
     * The chart constructor calls init, and super.init has to run first so that the description,
     * legend and axes exist before they are styled here.
     */
    override fun init() {
        super.init()
        setNoDataText("")
        description?.isEnabled = false
        setDrawGridBackground(false)
        borderColor = getResColor(R.color.charts_border)

        legend?.isEnabled = false
        isDoubleTapToZoomEnabled = false

        xAxis?.let {
            it.gridColor = getResColor(R.color.charts_grid)
            it.axisLineColor = getResColor(R.color.charts_border)
            it.position = XAxis.XAxisPosition.BOTTOM
            it.textColor = Color.WHITE
            it.setDrawGridLines(true)
            it.granularity = 1f
            it.setAvoidFirstLastClipping(true)
            it.setLabelCount(4, false)
            it.granularity = 1f
        }
    }

    /**
     * Each call rebuilds the chart from dm and replaces the previous data and x-axis renderer.
     */
    fun update(dm: GraphModel) {
        val data = CombinedData()
        data.setData(getDataLine(dm))
        data.notifyDataChanged()
        setScaleEnabled(false)
        isDragEnabled = false
        isAutoScaleMinMaxEnabled = true

        invalidate()

        setData(data)
        notifyDataSetChanged()

        // With fewer than 25 candles the window covers all of them, so 10 candles give a maximum
        // of 10 and a minimum of 9; from 25 candles on, between 8 and 25 points are visible.
        if (dm.candles.size < 25) {
            setVisibleXRangeMaximum(dm.candles.size.toFloat())
            setVisibleXRangeMinimum(dm.candles.size.toFloat() - 1)
        } else {
            setVisibleXRangeMaximum(25f)
            setVisibleXRangeMinimum(8f)

        }
        // Passing an x beyond any data scrolls to the right end, which puts the last points in
        // view.
        moveViewToX(2147483647f)

        axisLeft?.setDrawGridLines(false)
        axisLeft?.setDrawLabels(false)
        axisLeft?.axisLineColor = getResColor(R.color.charts_grid)
        axisRight?.setDrawLabels(false)
        axisRight?.setDrawGridLines(false)

        // This replaces the maximum set above with the largest plotted x. For a single candle the
        // plotted x values are 0 and 1, so xMax is 1.
        setVisibleXRangeMaximum(combinedData.xMax)

        // The labels come from the candle dates and dm.timeFrame, and are positioned with the
        // left-axis transformer.
        setXAxisRenderer(DataXAxisRenderer(
            viewPortHandler, xAxis, getTransformer(YAxis.AxisDependency.LEFT),
            dm.candles.map { it.mDate }, dm.timeFrame
        ))
        isClickable = true

        notifyDataSetChanged()
        // This is the same CombinedData object that was installed by setData, so highlighting is
        // turned off on the chart's live data.
        data?.isHighlightEnabled = false
        // Every update posts another delayed call to show the view.
        postDelayed({
            visibility = View.VISIBLE
        }, 500)
    }
}
