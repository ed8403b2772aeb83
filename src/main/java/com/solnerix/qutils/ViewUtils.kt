/*
 * Extension helpers that estimate the screen diagonal in inches and switch a view's visibility,
 * with an optional 300 ms alpha fade. gone, invisible and visible all pass their View constant to
 * visibleOrHide, and showOrHide picks visible or gone without animation.
 */
package com.solnerix.qutils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.util.DisplayMetrics
import android.view.View
import kotlin.math.pow
import kotlin.math.sqrt

/**
 * Divides each pixel dimension by densityDpi, squares both and returns the square root of their
 * sum. For example, 1080x1920 at 480 dpi gives 2.25 and 4 inches, so the result is about 4.59.
 */
fun getScreenDimensionInches(activity: Activity): Double {
    val displayMetrics = DisplayMetrics()
    activity.windowManager.defaultDisplay.getMetrics(displayMetrics)

    val widthPixels = displayMetrics.widthPixels
    val heightPixels = displayMetrics.heightPixels

    val widthDpi = displayMetrics.densityDpi.toDouble()
    val heightDpi = displayMetrics.densityDpi.toDouble()

    val widthInches = (widthPixels / widthDpi).pow(2.0)
    val heightInches = (heightPixels / heightDpi).pow(2.0)

    return sqrt(heightInches + widthInches)
}

/** [getScreenDimensionInches] called on the activity; its JVM name avoids the clash */
@JvmName("getScreenDimensionInchesOf")
fun Activity.getScreenDimensionInches(): Double = getScreenDimensionInches(this)

fun View.gone(animate: Boolean = true) {
    visibleOrHide(View.GONE, animate)
}

fun View.invisible(animate: Boolean = true) {
    visibleOrHide(View.INVISIBLE, animate)
}

fun View.showOrHide(show: Boolean) {
    if (show) visible(false) else gone(false)
}

fun View.visible(animate: Boolean = true) {
    visibleOrHide(View.VISIBLE, animate)
}

fun View.visibleOrHide(hidingStrategy: Int, animate: Boolean = true) {
    // With animation, alpha moves to 1 only for VISIBLE and to 0 for GONE or INVISIBLE, and the
    // visibility is set as the animation starts.
    if (animate) {
        this
            .animate()
            .alpha(if (hidingStrategy == View.VISIBLE) 1f else 0f)
            .setDuration(300)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    super.onAnimationStart(animation)
                    this@visibleOrHide.visibility = hidingStrategy
                }
            })
    } else if (visibility != hidingStrategy) {
        // Without animation, showing restores full alpha, and visibility is written only when it
        // differs.
        if (hidingStrategy == View.VISIBLE) {
            // Stops any running fade so that it cannot overwrite the alpha set below.
            animate().cancel()
            alpha = 1f
        }
        visibility = hidingStrategy
    }
}
