/*
 * Forwards RecyclerView scroll state changes to a callback as a flag for whether the user is
 * dragging.
 */
package com.solnerix.qui.helpers.qlisteners

import androidx.recyclerview.widget.RecyclerView

class QRecyclerViewListener : RecyclerView.OnScrollListener() {
    var callback: IQRecyclerViewListener? = null
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        when (newState) {
            RecyclerView.SCROLL_STATE_DRAGGING -> callback?.onRVScrollState(true)
            // Settling, the fling after the finger lifts, reports false just like idle.
            RecyclerView.SCROLL_STATE_IDLE, RecyclerView.SCROLL_STATE_SETTLING -> callback?.onRVScrollState(false)
        }

    }
}
