/*
 * Horizontal scroll container that neither intercepts nor handles touches while a gesture lands on
 * a child with id swipeLimit.
 */
package com.solnerix.quikandroidx.ui.main.portfolio.table

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.HorizontalScrollView

import com.solnerix.quikandroidx.R
import com.solnerix.quikandroidx.utils.ui.findTouchedChildView

/** Горизонтальный скролл, который отключается при касании области R.id.swipeLimit */
class DisabledScrollView(context: Context, attrs: AttributeSet) : HorizontalScrollView(context, attrs) {
    private var mScrollable = true

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return try {
            if (ev != null) {
                // The flag is recomputed from the screen coordinates on every intercepted event,
                // and onTouchEvent reuses the last value.
                mScrollable = findTouchedChildView(ev.rawX, ev.rawY, R.id.swipeLimit) == null
            }
            mScrollable && super.onInterceptTouchEvent(ev)
        } catch (e: IllegalArgumentException) {
            false
        }

    }

    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        return mScrollable && super.onTouchEvent(ev)
    }
}
