package com.solnerix.quikandroidx.ui.main

import android.graphics.Rect
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import com.solnerix.quikandroidx.ui.main.more.MainScreen
import org.junit.Assert.assertTrue

/**
 * Test support: asserts that each of [views] shows, after layout, at least in part inside the
 * window (not gone, not clipped away by its parents), where a user can see and reach it.
 */
fun assertInWindow(vararg views: View) = views.forEach {
    val name = runCatching { it.resources.getResourceEntryName(it.id) }.getOrElse { _ -> it.javaClass.simpleName }
    assertTrue("$name lies outside the window", MainScreen.onScreen(it))
}

/** Test support: where [view] lies in its window: x, y. */
fun at(view: View) = IntArray(2).also { view.getLocationInWindow(it) }

/** Test support: asserts that [views] lie one below the other, in the order given. */
fun assertTopToBottom(vararg views: View) {
    val tops = views.map { at(it)[1] }
    assertTrue("tops $tops", tops.zipWithNext().all { (a, b) -> a < b })
}

/** Test support: asserts that [views] stand one after the other from left to right, in the order given. */
fun assertLeftToRight(vararg views: View) {
    val lefts = views.map { at(it)[0] }
    assertTrue("lefts $lefts", lefts.zipWithNext().all { (a, b) -> a < b })
}

/** Test support: a user's tap on the middle of [view] (which must show), or of [box] in its window, sent through its window. */
fun touch(view: View, box: Rect = Rect().also { assertTrue(view.getGlobalVisibleRect(it)) }) {
    val time = SystemClock.uptimeMillis()
    for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
        view.rootView.dispatchTouchEvent(MotionEvent.obtain(time, time, action, box.exactCenterX(), box.exactCenterY(), 0))
    }
}
