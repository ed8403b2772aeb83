// Stand-in for the TableView fork (com.evrencoskun.tableview) that no registry serves here: own
// code written from the app's calls. The rows of the table: each is its row header next to a
// horizontal list of its cells, which scrolls in step with the column headers.
package com.evrencoskun.tableview.adapter.recyclerview

import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evrencoskun.tableview.GeneralTableView
import com.evrencoskun.tableview.adapter.AbstractTableAdapter
import com.evrencoskun.tableview.adapter.recyclerview.holder.AbstractViewHolder

/**
 * Builds each table row as a horizontal layout that holds the row's header view beside a nested
 * horizontal list of its cells. On bind, the cell list is registered with the shared horizontal
 * scroll listener, and it is dropped from it on recycle. The TableView library keeps row headers
 * in their own vertical list, but here each header scrolls with its row.
 */
class CellRecyclerViewAdapter internal constructor(
    private val tableView: GeneralTableView,
    private val tableAdapter: AbstractTableAdapter<*, *, *>
) : RecyclerView.Adapter<CellRecyclerViewAdapter.RowViewHolder>() {

    /** One row: [rowHeaderContainer] holds the row header's view, [cells] the row's cells. */
    class RowViewHolder internal constructor(
        root: LinearLayout,
        internal val rowHeaderContainer: FrameLayout,
        internal val cells: RecyclerView,
        internal val cellsAdapter: CellRowRecyclerViewAdapter
    ) : RecyclerView.ViewHolder(root) {
        internal var rowHeaderHolder: AbstractViewHolder? = null
    }

    override fun getItemCount(): Int = tableAdapter.rowCount

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowViewHolder {
        val context = parent.context
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        val header = FrameLayout(context)
        root.addView(header, LinearLayout.LayoutParams(tableView.rowHeaderWidth, ViewGroup.LayoutParams.MATCH_PARENT))
        val cellsAdapter = CellRowRecyclerViewAdapter(tableView, tableAdapter)
        val cells = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            itemAnimator = null
            setRecycledViewPool(tableView.cellViewPool)
            adapter = cellsAdapter
        }
        root.addView(cells, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        return RowViewHolder(root, header, cells, cellsAdapter)
    }

    override fun onBindViewHolder(holder: RowViewHolder, position: Int) {
        val headerHolder = holder.rowHeaderHolder
            ?: tableAdapter.onCreateRowHeaderViewHolder(holder.rowHeaderContainer, 0)
                .also {
                    holder.rowHeaderHolder = it
                    holder.rowHeaderContainer.addView(it.itemView)
                }
        tableAdapter.bindRowHeader(headerHolder, position)
        tableView.applyRowHeaderWidth(holder.rowHeaderContainer)
        holder.cellsAdapter.row = position
        holder.cellsAdapter.notifyDataSetChanged()
        tableView.horizontalRecyclerViewListener.add(holder.cells)
    }

    override fun onViewRecycled(holder: RowViewHolder) {
        tableView.horizontalRecyclerViewListener.remove(holder.cells)
    }
}
