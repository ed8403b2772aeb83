// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), not served by any registry here:
// own code written from the app's calls. A y value with an optional attached object.
package com.github.mikephil.charting.data

abstract class BaseEntry(y: Float, data: Any?) {

    constructor() : this(0f, null)

    constructor(y: Float) : this(y, null)

    open var y: Float = y

    /** Any object the caller attaches to the entry. */
    var data: Any? = data
}
