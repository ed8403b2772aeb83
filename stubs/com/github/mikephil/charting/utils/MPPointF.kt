// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), not served by any registry here:
// own code written from the app's calls. A float point; the app reads x and y and builds anchors.
package com.github.mikephil.charting.utils

/**
 * A point in float coordinates, also used as a text anchor (0..1 of the text's width and height).
 */
class MPPointF(@JvmField var x: Float, @JvmField var y: Float) {

    override fun toString(): String = "MPPointF($x, $y)"

    companion object {
        /** No pooling here: nothing to give back. */
        @JvmStatic
        fun recycleInstance(instance: MPPointF?) {
        }
    }
}
