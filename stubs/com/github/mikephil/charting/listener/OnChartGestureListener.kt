// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), not served by any registry here:
// own code written from the app's calls. Told about the touch gestures on a chart.
package com.github.mikephil.charting.listener

import android.view.MotionEvent

interface OnChartGestureListener {

    /** A touch begins; [lastPerformedGesture] is the gesture of the previous touch. */
    fun onChartGestureStart(me: MotionEvent?, lastPerformedGesture: ChartTouchListener.ChartGesture?)

    /** The touch ends; [lastPerformedGesture] is what it did. */
    fun onChartGestureEnd(me: MotionEvent?, lastPerformedGesture: ChartTouchListener.ChartGesture?)

    fun onChartLongPressed(me: MotionEvent?)

    fun onChartDoubleTapped(me: MotionEvent?)

    fun onChartSingleTapped(me: MotionEvent?)

    fun onChartFling(me1: MotionEvent?, me2: MotionEvent?, velocityX: Float, velocityY: Float)

    /** The chart was zoomed by [scaleX] / [scaleY] since the previous call. */
    fun onChartScale(me: MotionEvent?, scaleX: Float, scaleY: Float)

    /** The chart was dragged; [dX] / [dY] are the distances from where the drag began. */
    fun onChartTranslate(me: MotionEvent?, dX: Float, dY: Float)
}
