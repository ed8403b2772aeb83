// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), not served by any registry here:
// own code written from the app's calls. Line width and the area fill under a line.
package com.github.mikephil.charting.data

import android.graphics.Color
import android.graphics.drawable.Drawable

abstract class LineRadarDataSet<T : Entry>(values: List<T>?, label: String?) :
    LineScatterCandleRadarDataSet<T>(values, label) {

    /** Line width in pixels. */
    var lineWidth = 1f

    /** Drawn under the line when filling is on; [fillColor] is used without it. */
    var fillDrawable: Drawable? = null

    var fillColor = Color.rgb(140, 234, 255)

    var isDrawFilledEnabled = false
        private set

    fun setDrawFilled(enabled: Boolean) {
        isDrawFilledEnabled = enabled
    }
}
