// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), not served by any registry here:
// own code written from the app's calls. One x/y point of a data set.
package com.github.mikephil.charting.data

open class Entry(x: Float, y: Float, data: Any?) : BaseEntry(y, data) {

    constructor() : this(0f, 0f, null)

    constructor(x: Float, y: Float) : this(x, y, null)

    var x: Float = x

    override fun toString(): String = "Entry, x: $x y: $y"
}
