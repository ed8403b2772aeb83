// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), not served by any registry here:
// own code written from the app's calls. Turns touches on a chart into drags, pinch zooms, taps,
// long presses and flings, moves the chart and tells the chart's listeners.
package com.github.mikephil.charting.listener

import android.graphics.Matrix
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import com.github.mikephil.charting.charts.BarLineChartBase
import kotlin.math.hypot

open class ChartTouchListener(protected val chart: BarLineChartBase<*>) :
    GestureDetector.SimpleOnGestureListener(), View.OnTouchListener {

    /** What a touch did; the chart's gesture listener gets it at the start and the end of a touch. */
    enum class ChartGesture {
        /**
         * The enum lacks the library's X_ZOOM, Y_ZOOM and ROTATE values.
         */
        NONE, DRAG, PINCH_ZOOM, SINGLE_TAP, DOUBLE_TAP, LONG_PRESS, FLING
    }

    private enum class Mode { IDLE, PENDING, DRAG, PINCH, DONE }

    private val gestureDetector = GestureDetector(chart.context, this)
    private val touchSlop = ViewConfiguration.get(chart.context).scaledTouchSlop.toFloat()

    private var lastGesture = ChartGesture.NONE

    private var mode = Mode.IDLE
    private var startX = 0f
    private var startY = 0f
    private val savedMatrix = Matrix()
    private var pinchStartSpacing = 1f
    private var pinchLastScaleX = 1f
    private var pinchLastScaleY = 1f
    private var pinchFocusX = 0f
    private var pinchFocusY = 0f

    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        gestureDetector.onTouchEvent(event)
        val handler = chart.viewPortHandler
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                chart.getOnChartGestureListener()?.onChartGestureStart(event, lastGesture)
                lastGesture = ChartGesture.NONE
                startX = event.x
                startY = event.y
                savedMatrix.set(handler.matrixTouch)
                mode = Mode.PENDING
            }
            MotionEvent.ACTION_POINTER_DOWN -> {
                if (event.pointerCount >= 2 && (chart.isScaleXEnabled || chart.isScaleYEnabled)) {
                    savedMatrix.set(handler.matrixTouch)
                    pinchStartSpacing = spacing(event).coerceAtLeast(1f)
                    pinchLastScaleX = 1f
                    pinchLastScaleY = 1f
                    pinchFocusX = (event.getX(0) + event.getX(1)) / 2f
                    pinchFocusY = (event.getY(0) + event.getY(1)) / 2f
                    mode = Mode.PINCH
                    lastGesture = ChartGesture.PINCH_ZOOM
                    chart.parent?.requestDisallowInterceptTouchEvent(true)
                }
            }
            MotionEvent.ACTION_MOVE -> when (mode) {
                Mode.PENDING -> if (chart.isDragEnabled &&
                    hypot(event.x - startX, event.y - startY) > touchSlop
                ) {
                    mode = Mode.DRAG
                    lastGesture = ChartGesture.DRAG
                    chart.parent?.requestDisallowInterceptTouchEvent(true)
                    drag(event)
                }
                Mode.DRAG -> drag(event)
                Mode.PINCH -> if (event.pointerCount >= 2) pinch(event)
                else -> {}
            }
            MotionEvent.ACTION_POINTER_UP -> if (mode == Mode.PINCH) mode = Mode.DONE
            // A drag stops as soon as the finger lifts. The library, with drag deceleration on by
            // default, keeps the chart moving after release.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                mode = Mode.IDLE
                chart.parent?.requestDisallowInterceptTouchEvent(false)
                chart.getOnChartGestureListener()?.onChartGestureEnd(event, lastGesture)
            }
        }
        return true
    }

    /** Moves the chart by the distance from the touch start. */
    private fun drag(event: MotionEvent) {
        val dx = event.x - startX
        val dy = event.y - startY
        val matrix = Matrix(savedMatrix)
        matrix.postTranslate(dx, dy)
        chart.viewPortHandler.refresh(matrix, chart, true)
        chart.getOnChartGestureListener()?.onChartTranslate(event, dx, dy)
    }

    /** Zooms around the point between the two fingers by the change of their distance. */
    private fun pinch(event: MotionEvent) {
        // Every enabled axis scales by the same finger-distance ratio, whatever the pinch-zoom
        // setting. With pinch zoom off, the library scales along only one axis, chosen by the
        // direction the fingers spread.
        val ratio = spacing(event) / pinchStartSpacing
        val scaleX = if (chart.isScaleXEnabled) ratio else 1f
        val scaleY = if (chart.isScaleYEnabled) ratio else 1f
        val handler = chart.viewPortHandler
        val matrix = Matrix(savedMatrix)
        matrix.postScale(
            scaleX, scaleY,
            pinchFocusX - handler.contentLeft(), pinchFocusY - handler.contentTop()
        )
        handler.refresh(matrix, chart, true)
        chart.getOnChartGestureListener()?.onChartScale(event, scaleX / pinchLastScaleX, scaleY / pinchLastScaleY)
        pinchLastScaleX = scaleX
        pinchLastScaleY = scaleY
    }

    private fun spacing(event: MotionEvent): Float =
        if (event.pointerCount < 2) 0f
        else hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1))

    override fun onSingleTapUp(e: MotionEvent): Boolean {
        if (mode == Mode.DRAG || mode == Mode.PINCH) return false
        lastGesture = ChartGesture.SINGLE_TAP
        chart.getOnChartGestureListener()?.onChartSingleTapped(e)
        chart.highlightByTouch(e.x, e.y)
        return true
    }

    /**
     * This only tells the listener. The library's bar/line touch listener also zooms in around the
     * tap when double-tap zoom is on.
     */
    override fun onDoubleTap(e: MotionEvent): Boolean {
        lastGesture = ChartGesture.DOUBLE_TAP
        chart.getOnChartGestureListener()?.onChartDoubleTapped(e)
        return true
    }

    override fun onLongPress(e: MotionEvent) {
        if (mode == Mode.DRAG || mode == Mode.PINCH) return
        lastGesture = ChartGesture.LONG_PRESS
        chart.getOnChartGestureListener()?.onChartLongPressed(e)
    }

    override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
        lastGesture = ChartGesture.FLING
        chart.getOnChartGestureListener()?.onChartFling(e1, e2, velocityX, velocityY)
        return true
    }

    override fun onDown(e: MotionEvent): Boolean = true

}
