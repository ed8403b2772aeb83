// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), not served by any registry here:
// own code written from the app's calls. Common text settings of axes, limit lines, legend and
// description.
package com.github.mikephil.charting.components

import android.graphics.Color
import android.graphics.Typeface
import com.github.mikephil.charting.utils.Utils

abstract class ComponentBase {

    /** A disabled component is neither drawn nor given room. */
    var isEnabled = true

    /** Horizontal gap in pixels between the component and what it labels. */
    var xOffset: Float = Utils.convertDpToPixel(5f)

    /** Vertical gap in pixels between the component and what it labels. */
    internal var yOffset: Float = Utils.convertDpToPixel(5f)

    var typeface: Typeface? = null

    /** Text size in pixels; the setter takes density-independent pixels. */
    var textSize: Float = Utils.convertDpToPixel(10f)
        set(value) {
            field = Utils.convertDpToPixel(value)
        }

    var textColor: Int = Color.BLACK
}
