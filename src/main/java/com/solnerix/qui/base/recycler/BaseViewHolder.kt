package com.solnerix.qui.base.recycler

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * ViewHolder over an already inflated root; [rootView] is the same view as [itemView].
 */
open class BaseViewHolder(val rootView: View) : RecyclerView.ViewHolder(rootView) {

    /**
     * Lets the row take all columns of a [StaggeredGridLayoutManager]. Under any other layout
     * manager the row's layout params are of another type and nothing changes.
     */
    fun setFullSpan() {
        (rootView.layoutParams as? StaggeredGridLayoutManager.LayoutParams)?.isFullSpan = true
    }
}
