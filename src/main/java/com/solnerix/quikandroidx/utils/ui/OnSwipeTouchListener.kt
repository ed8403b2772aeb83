/*
 * Turns raw touch events on a view into four swipe callbacks that subclasses override. onTouch
 * hands each event to a GestureDetector, whose inner listener measures a fling and calls the
 * matching open method. The stronger axis of movement decides between a horizontal and a vertical
 * swipe.
 */
package com.solnerix.quikandroidx.utils.ui

import android.content.Context
import android.view.GestureDetector
import android.view.GestureDetector.SimpleOnGestureListener
import android.view.MotionEvent
import android.view.View
import android.view.View.OnTouchListener

open class OnSwipeTouchListener(ctx: Context) : OnTouchListener {
    private val gestureDetector: GestureDetector

    init {
        gestureDetector = GestureDetector(ctx, GestureListener())
    }

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        // A null view or event is reported as unhandled, so the touch passes on.
        if (v == null) return false

        return if (event == null) return false
        else gestureDetector.onTouchEvent(event)
    }

    inner class GestureListener : SimpleOnGestureListener() {
        private val SWIPE_THRESHOLD = 100
        private val SWIPE_VELOCITY_THRESHOLD = 100
        /**
         * Returning true for the down event lets onTouch claim the gesture, so the later move and
         * up events that make up a fling are delivered.
         */
        override fun onDown(e: MotionEvent): Boolean {
            return true
        }

        override fun onFling(e1: MotionEvent, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            var result = false
            try {
                val diffY = e2.y - e1.y
                val diffX = e2.x - e1.x
                // Equal horizontal and vertical distances fall to the vertical branch.
                if (Math.abs(diffX) > Math.abs(diffY)) {
                    // Both the distance and the speed must pass 100; for example a 150 px move
                    // right at 300 px/s with 40 px of vertical drift calls onSwipeRight, while a
                    // 150 px move at 80 px/s calls nothing.
                    if (Math.abs(diffX) > SWIPE_THRESHOLD && Math.abs(velocityX) > SWIPE_VELOCITY_THRESHOLD) {
                        if (diffX > 0) { onSwipeRight() }
                        else { onSwipeLeft() }
                        result = true
                    }
                }
                else if (Math.abs(diffY) > SWIPE_THRESHOLD && Math.abs(velocityY) > SWIPE_VELOCITY_THRESHOLD) {
                    // Screen y grows downward, so a positive diffY is a swipe toward the bottom.
                    if (diffY > 0) { onSwipeBottom() }
                    else { onSwipeTop() }
                    result = true
                }
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
            return result
        }
    }

    open fun onSwipeRight() {}

    open fun onSwipeLeft() {}

    open fun onSwipeTop() {}

    open fun onSwipeBottom() {}
}
