// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), not served by any registry here:
// own code written from the app's calls. What the renderer reads from a scatter data set.
package com.github.mikephil.charting.interfaces.datasets

import com.github.mikephil.charting.data.Entry

interface IScatterDataSet : IBarLineScatterCandleBubbleDataSet<Entry> {

    /** Side of the square drawn for each point, in pixels. */
    val scatterShapeSize: Float
}
