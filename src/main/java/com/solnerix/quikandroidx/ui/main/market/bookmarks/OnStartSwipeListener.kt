/*
 * Callback that reports the view holder whose swipe is starting.
 */
package com.solnerix.quikandroidx.ui.main.market.bookmarks

import androidx.recyclerview.widget.RecyclerView

interface OnStartSwipeListener {
    fun onStartSwipe(viewHolder: RecyclerView.ViewHolder)
}
