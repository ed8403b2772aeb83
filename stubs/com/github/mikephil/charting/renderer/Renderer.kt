// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), not served by any registry here:
// own code written from the app's calls. Base of the renderers: the chart's view port.
package com.github.mikephil.charting.renderer

import com.github.mikephil.charting.utils.ViewPortHandler

abstract class Renderer(viewPortHandler: ViewPortHandler?) {

    protected lateinit var mViewPortHandler: ViewPortHandler

    init {
        if (viewPortHandler != null) mViewPortHandler = viewPortHandler
    }
}
