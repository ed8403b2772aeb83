package com.solnerix.quikandroidx.ui.main

import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import androidx.appcompat.widget.SearchView
import androidx.core.graphics.ColorUtils
import com.solnerix.quikandroidx.ui.main.more.MainScreen
import java.time.Duration
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf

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

/**
 * Test support: a user's tap on the middle of [view] (which must show), or of [box] in its window, sent through its
 * window; the finger stays down for [hold] ms of the main looper's clock (a long press) before it lifts.
 */
fun touch(view: View, box: Rect = Rect().also { assertTrue(view.getGlobalVisibleRect(it)) }, hold: Long = 0) {
    val time = SystemClock.uptimeMillis()
    view.rootView.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, box.exactCenterX(), box.exactCenterY(), 0))
    if (hold > 0) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(hold))
    view.rootView.dispatchTouchEvent(MotionEvent.obtain(time, time + hold, MotionEvent.ACTION_UP, box.exactCenterX(), box.exactCenterY(), 0))
}

/** Test support: asserts that the query and the hint of [search] read on its field (4.5:1), and the search icon shows on it (3:1). */
fun assertSearchFieldReads(search: SearchView) {
    val field = (search.background as BitmapDrawable).bitmap.getPixel(0, 0)
    val query = search.findViewById<EditText>(androidx.appcompat.R.id.search_src_text)
    val icon = (query.compoundDrawables[0] as BitmapDrawable).bitmap.let { it.getPixel(it.width / 2, 1) }
    val contrasts = listOf(query.currentTextColor, query.currentHintTextColor, icon).map { ColorUtils.calculateContrast(it, field) }
    assertTrue("$contrasts", contrasts[0] >= 4.5 && contrasts[1] >= 4.5 && contrasts[2] >= 3)
}
