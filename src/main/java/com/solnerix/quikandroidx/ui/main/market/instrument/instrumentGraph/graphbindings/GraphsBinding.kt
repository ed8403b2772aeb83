/*
 * Wraps a FragmentGraphBinding that may be null, to reach the price chart, the indicator chart and
 * the selection info row in its graphs include. switchPadding keeps the right Y axes of both
 * charts in the same label position. The index getters read translate and max X values straight
 * from the charts and return null once the binding is gone.
 */
package com.solnerix.quikandroidx.ui.main.market.instrument.instrumentGraph.graphbindings

import android.widget.LinearLayout

import com.solnerix.quikandroidx.databinding.FragmentGraphBinding
import com.solnerix.quikandroidx.utils.ui.GraphMP.PriceGraph
import com.solnerix.quikandroidx.utils.ui.GraphMP.QGraphIndicator
import com.github.mikephil.charting.components.YAxis

@JvmInline
value class GraphsBinding(val binding: FragmentGraphBinding?){

    /**
     * For example, OUTSIDE_CHART moves both charts' labels outside and draws their axis lines,
     * while INSIDE_CHART moves the labels in and turns the lines off.
     */
    fun switchPadding(direction: YAxis.YAxisLabelPosition){
        val bool = direction == YAxis.YAxisLabelPosition.OUTSIDE_CHART
        graphMain?.axisRight?.apply {
            position = direction
            setDrawAxisLine(bool)
        }
        graphIndicator?.axisRight?.apply {
            position = direction
            setDrawAxisLine(bool)
        }
    }

    val graphIndicator: QGraphIndicator?
        get() = binding?.graphs?.indicator
    val selectInfo: LinearLayout?
        get() = binding?.graphs?.selectInfo
    val graphMain: PriceGraph?
        get() = binding?.graphs?.priceGraph

    // Falls back to the chart's max X when no translate index is set
    val graphMainIndexOrMax: Float get() = graphMain?.indexTranslate ?: graphMainMax ?: 0f
    val graphMainIndex: Float? get() = graphMain?.indexTranslate
    val graphMainMax: Float? get() = graphMain?.xChartMax
    val graphIndicatorIndexTranslate: Float? get() = graphIndicator?.indexTranslate

    companion object{
        val OUTSIDE_CHART = YAxis.YAxisLabelPosition.OUTSIDE_CHART
        val INSIDE_CHART = YAxis.YAxisLabelPosition.INSIDE_CHART
    }
}
