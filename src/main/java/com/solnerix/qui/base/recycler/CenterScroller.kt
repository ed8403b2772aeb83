package com.solnerix.qui.base.recycler

import android.content.Context
import androidx.recyclerview.widget.LinearSmoothScroller

/**
 * Smooth scroller that stops with the target item centred in the list instead of at its edge.
 */
class CenterScroller(context: Context) : LinearSmoothScroller(context) {

    /**
     * Distance that brings the middle of the item view to the middle of the visible box.
     */
    override fun calculateDtToFit(viewStart: Int, viewEnd: Int, boxStart: Int, boxEnd: Int, snapPreference: Int): Int =
        (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2)
}
