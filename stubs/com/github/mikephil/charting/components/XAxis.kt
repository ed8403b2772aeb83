// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), not served by any registry here:
// own code written from the app's calls. The horizontal axis; its label size is measured by the
// x-axis renderer (computeSize) and read back when the chart places its content.
package com.github.mikephil.charting.components

open class XAxis : AxisBase() {

    @JvmField
    var mLabelWidth = 1

    @JvmField
    var mLabelHeight = 1

    @JvmField
    var mLabelRotatedWidth = 1

    @JvmField
    var mLabelRotatedHeight = 1

    var position = XAxisPosition.TOP

    val labelRotationAngle = 0f

    var isAvoidFirstLastClippingEnabled = false
        private set

    /** Keeps the first and the last label inside the chart. */
    fun setAvoidFirstLastClipping(enabled: Boolean) {
        isAvoidFirstLastClippingEnabled = enabled
    }

    enum class XAxisPosition {
        TOP, BOTTOM
    }
}
