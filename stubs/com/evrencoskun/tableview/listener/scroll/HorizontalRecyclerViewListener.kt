// Stand-in for the TableView fork (com.evrencoskun.tableview) that no registry serves here: own
// code written from the app's calls (isStretch, isMoved). Keeps the column header and every row of
// cells scrolled to the same column.
package com.evrencoskun.tableview.listener.scroll

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * The list the user drags (or flings) leads; the others follow it by the same distance and are
 * put on its exact column position once it stops.
 */
class HorizontalRecyclerViewListener internal constructor() : RecyclerView.OnScrollListener() {

    /** True while a column is being stretched; this table has no column stretching, so never. */
    val isStretch: Boolean = false

    /** True while a column is being moved; this table has no column moving, so never. */
    val isMoved: Boolean = false

    private val recyclerViews = LinkedHashSet<RecyclerView>()
    private var active: RecyclerView? = null
    private var syncing = false

    /** First visible column and its start offset in pixels, shared by all the lists. */
    internal var columnPosition = 0
        private set
    internal var columnOffset = 0
        private set

    /** Starts keeping [recyclerView] in step, putting it on the current column now. */
    internal fun add(recyclerView: RecyclerView) {
        if (recyclerViews.add(recyclerView)) recyclerView.addOnScrollListener(this)
        align(recyclerView)
    }

    internal fun remove(recyclerView: RecyclerView) {
        recyclerViews.remove(recyclerView)
        recyclerView.removeOnScrollListener(this)
        if (active == recyclerView) active = null
    }

    /** Scrolls every list so that [position] starts [offset] pixels from the left. */
    internal fun scrollTo(position: Int, offset: Int) {
        columnPosition = position.coerceAtLeast(0)
        columnOffset = offset
        active = null
        recyclerViews.forEach {
            it.stopScroll()
            align(it)
        }
    }

    /** Forgets which list leads, as when a dialog took the touches mid-scroll. */
    internal fun reset() {
        active?.stopScroll()
        active = null
    }

    private fun align(recyclerView: RecyclerView) {
        (recyclerView.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(columnPosition, columnOffset)
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            if (active != null && active != recyclerView) active?.stopScroll()
            active = recyclerView
        } else if (newState == RecyclerView.SCROLL_STATE_IDLE && recyclerView == active) {
            savePosition(recyclerView)
            recyclerViews.forEach { if (it != recyclerView) align(it) }
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (syncing || recyclerView != active || dx == 0) return
        syncing = true
        recyclerViews.forEach { if (it != recyclerView) it.scrollBy(dx, 0) }
        syncing = false
        savePosition(recyclerView)
    }

    private fun savePosition(recyclerView: RecyclerView) {
        val manager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        val position = manager.findFirstVisibleItemPosition()
        if (position == RecyclerView.NO_POSITION) return
        columnPosition = position
        columnOffset = (manager.findViewByPosition(position)?.left ?: 0) - recyclerView.paddingLeft
    }
}
