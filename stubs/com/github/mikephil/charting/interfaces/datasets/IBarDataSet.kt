// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), not served by any registry here:
// own code written from the app's calls. What the renderer reads from a bar data set.
package com.github.mikephil.charting.interfaces.datasets

import com.github.mikephil.charting.data.BarEntry

interface IBarDataSet : IBarLineScatterCandleBubbleDataSet<BarEntry> {

    val barBorderColor: Int

    val barBorderWidth: Float

    val barShadowColor: Int

    val highLightAlpha: Int
}
