// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), not served by any registry here:
// own code written from the app's calls. What the renderer reads from a line data set.
package com.github.mikephil.charting.interfaces.datasets

import android.graphics.DashPathEffect
import android.graphics.drawable.Drawable
import com.github.mikephil.charting.data.Entry

interface ILineDataSet : IBarLineScatterCandleBubbleDataSet<Entry> {

    val lineWidth: Float

    val dashPathEffect: DashPathEffect?

    val isDrawFilledEnabled: Boolean

    val fillDrawable: Drawable?

    val fillColor: Int

    val circleRadius: Float

    val isDrawCirclesEnabled: Boolean
}
