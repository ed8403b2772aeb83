// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), not served by any registry here:
// own code written from the app's calls. A width/height pair returned by the text measuring helpers.
package com.github.mikephil.charting.utils

class FSize(@JvmField var width: Float, @JvmField var height: Float) {

    override fun toString(): String = "${width}x$height"

    companion object {
        /** No pooling here: nothing to give back. */
        @JvmStatic
        fun recycleInstance(instance: FSize?) {
        }
    }
}
