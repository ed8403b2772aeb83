/*
 * Builds and attaches a QDividerDecorator configured by a caller block. Also scrolls a
 * RecyclerView to a position and then smooth-scrolls it with CenterScroller, waiting for layout to
 * finish first when needed.
 */
package com.solnerix.qui.base.recycler.decoration

import android.view.View
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.solnerix.qui.base.recycler.CenterScroller

/**
 * Extension that used for building instance of [QDividerDecorator] and adds it into [androidx.recyclerview.widget.RecyclerView]
 * @param block lambda that can be called for [QDividerDecorator] instance initialization
 */
fun RecyclerView.addQDividerDecorator(block: QDividerDecorator.() -> Unit) {
    // The block runs before addItemDecoration, so the first draw already uses the configured
    // values.
    QDividerDecorator().also(block).also {
        addItemDecoration(it)
    }
}


fun Fragment.stepCenterScroll(
    recyclerView: RecyclerView,
    position: Int
) {
    val lm: RecyclerView.LayoutManager? = recyclerView.layoutManager
    // Jumps at once so the target is already near when the smooth scroll starts.
    recyclerView.scrollToPosition(position)
    // When there is no valid layout yet, the smooth scroll waits for the next layout pass.
    if (!ViewCompat.isLaidOut(recyclerView) || recyclerView.isLayoutRequested) {
        recyclerView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                view: View,
                l: Int,
                t: Int,
                r: Int,
                b: Int,
                ol: Int,
                ot: Int,
                or: Int,
                ob: Int
            ) {
                // Removed first so the listener runs only once.
                view.removeOnLayoutChangeListener(this)
                val smoothScroller: RecyclerView.SmoothScroller = CenterScroller(requireContext())
                smoothScroller.targetPosition = position
                lm?.startSmoothScroll(smoothScroller)
            }
        })
    } else {
        val smoothScroller = CenterScroller(requireContext())
        smoothScroller.targetPosition = position
        lm?.startSmoothScroll(smoothScroller)
    }
}
