/*
 * Tints the touched row's background with one colour on press and another on release, without
 * consuming any events.
 */
package com.solnerix.qui.base.recycler

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.MotionEvent
import android.view.View

import androidx.annotation.ColorInt
import androidx.recyclerview.widget.RecyclerView

class QOnItemTouchListener(@ColorInt private val colorOnTouchDown: Int, @ColorInt private val colorOnTouchUp: Int)
    : RecyclerView.OnItemTouchListener {

    private var touchedView: View? = null

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        if (e.action == MotionEvent.ACTION_DOWN) {
            // The view under the finger is kept so that the release colour reaches the same row
            // even if the finger has moved.
            touchedView = rv.findChildViewUnder(e.x, e.y)

            // mutate() keeps the filter from spreading to other views that share this drawable's
            // state.
            rv.findChildViewUnder(e.x, e.y)?.background?.mutate()?.colorFilter = PorterDuffColorFilter(colorOnTouchDown, PorterDuff.Mode.SRC_ATOP)
        }
        // Only ACTION_UP applies the release colour.
        if (e.action == MotionEvent.ACTION_UP) {
            touchedView?.background?.mutate()?.colorFilter = PorterDuffColorFilter(colorOnTouchUp, PorterDuff.Mode.SRC_ATOP)
        }
        // Returning false lets the RecyclerView keep handling scrolling and clicks.
        return false
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
}
