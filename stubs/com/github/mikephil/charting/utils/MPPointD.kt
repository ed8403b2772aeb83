// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), not served by any registry here:
// own code written from the app's calls. A double point, the result of pixel/value conversions.
package com.github.mikephil.charting.utils

/**
 * A point in double coordinates: chart values or pixels, as returned by [Transformer].
 */
class MPPointD(@JvmField var x: Double, @JvmField var y: Double) {

    override fun toString(): String = "MPPointD, x: $x, y: $y"

    companion object {
        /** No pooling here: nothing to give back. */
        @JvmStatic
        fun recycleInstance(instance: MPPointD?) {
        }
    }
}
