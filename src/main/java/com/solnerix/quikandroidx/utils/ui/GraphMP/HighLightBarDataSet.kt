package com.solnerix.quikandroidx.utils.ui.GraphMP

import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry

/**
 * The bar set that marks the selected candle, drawn in the same BarData as the volume bars.
 */
class HighLightBarDataSet(yVals: List<BarEntry>, label: String) : BarDataSet(yVals, label)
