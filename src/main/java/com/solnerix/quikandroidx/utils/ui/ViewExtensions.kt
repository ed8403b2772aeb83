package com.solnerix.quikandroidx.utils.ui

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import com.solnerix.qui.helpers.keyboard.KeyboardHelper

/**
 * Inverted: true disables the view, false enables it.
 */
fun View.setActiveState(isCriteria: Boolean) {
    isEnabled = !isCriteria
}
// Searches the whole hierarchy; the last matching view containing the point wins
fun ViewGroup.findTouchedChildView(x: Float, y: Float, viewId: Int) : View? {
    var touchedChild: View? = null
    for (i in 0..childCount) {
        val child = getChildAt(i) ?: continue
        // A matching view that misses the point keeps any earlier hit.
        if(child.id == viewId) {
            touchedChild = when {
                child.isPointInsideView(x, y) -> child
                else -> touchedChild
            }
        } else {
            (child as? ViewGroup)?.let {
                it.findTouchedChildView(x, y, viewId)?.let {
                    touchedChild = it
                }
            }
        }
    }
    return touchedChild
}
/**
 * x and y must be window coordinates; points on the edges count as outside.
 */
fun View.isPointInsideView(x: Float, y: Float): Boolean {
    val location = IntArray(2)
    this.getLocationInWindow(location)
    val viewX: Int = location[0]
    val viewY: Int = location[1]

    return x > viewX && x < viewX + this.width && y > viewY && y < viewY + this.height
}

/**
 * Hides the soft keyboard of the focused view, if any.
 */
fun Activity.hideKeyboard() = KeyboardHelper.hideKeyboard(this)

/**
 * Shows the soft keyboard for the focused view of the activity, if any.
 */
fun showKeyboard(activity: Activity) = KeyboardHelper.showKeyboard(activity)
