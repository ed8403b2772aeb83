// Stand-in for the TableView fork (com.evrencoskun.tableview) that no registry serves here: own
// code written from the app's calls. Reads and sets the table's scroll position by column and row.
package com.evrencoskun.tableview.handler

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evrencoskun.tableview.GeneralTableView

class ScrollHandler(private val tableView: GeneralTableView) {

    fun scrollToColumnPosition(columnPosition: Int) = scrollToColumnPosition(columnPosition, 0)

    /** Scrolls the columns so that [columnPosition] starts [offset] pixels from their left edge. */
    fun scrollToColumnPosition(columnPosition: Int, offset: Int) {
        tableView.horizontalRecyclerViewListener.scrollTo(columnPosition, offset)
    }

    fun scrollToRowPosition(rowPosition: Int) = scrollToRowPosition(rowPosition, 0)

    /** Scrolls the rows so that [rowPosition] starts [offset] pixels below their top edge. */
    fun scrollToRowPosition(rowPosition: Int, offset: Int) {
        (tableView.cellRecyclerView.layoutManager as? LinearLayoutManager)
            ?.scrollToPositionWithOffset(rowPosition.coerceAtLeast(0), offset)
    }

    /** First visible column. */
    val columnPosition: Int
        get() = firstVisible(tableView.columnHeaderRecyclerView).takeIf { it != RecyclerView.NO_POSITION }
            ?: tableView.horizontalRecyclerViewListener.columnPosition

    /** Offset in pixels of the first visible column's left edge (0 or negative). */
    val columnPositionOffset: Int
        get() = offsetOf(tableView.columnHeaderRecyclerView) ?: tableView.horizontalRecyclerViewListener.columnOffset

    /** First visible row. */
    val rowPosition: Int
        get() = firstVisible(tableView.cellRecyclerView).coerceAtLeast(0)

    /** Offset in pixels of the first visible row's top edge (0 or negative). */
    val rowPositionOffset: Int
        get() = offsetOf(tableView.cellRecyclerView) ?: 0

    private fun firstVisible(recyclerView: RecyclerView): Int =
        (recyclerView.layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition() ?: RecyclerView.NO_POSITION

    private fun offsetOf(recyclerView: RecyclerView): Int? {
        val manager = recyclerView.layoutManager as? LinearLayoutManager ?: return null
        val position = manager.findFirstVisibleItemPosition()
        if (position == RecyclerView.NO_POSITION) return null
        val view = manager.findViewByPosition(position) ?: return null
        return if (manager.orientation == RecyclerView.HORIZONTAL) view.left - recyclerView.paddingLeft
        else view.top - recyclerView.paddingTop
    }
}
