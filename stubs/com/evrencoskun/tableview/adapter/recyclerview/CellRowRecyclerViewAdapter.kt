// Stand-in for the TableView fork (com.evrencoskun.tableview) that no registry serves here: own
// code. The horizontal list of the cells of one row, made and filled by the table adapter.
package com.evrencoskun.tableview.adapter.recyclerview

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evrencoskun.tableview.GeneralTableView
import com.evrencoskun.tableview.adapter.AbstractTableAdapter
import com.evrencoskun.tableview.adapter.recyclerview.holder.AbstractViewHolder

internal class CellRowRecyclerViewAdapter(
    private val tableView: GeneralTableView,
    private val tableAdapter: AbstractTableAdapter<*, *, *>
) : RecyclerView.Adapter<AbstractViewHolder>() {

    /** The row shown; set before binding a recycled row. */
    var row = 0

    override fun getItemCount(): Int = tableAdapter.cellCount(row)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AbstractViewHolder =
        tableAdapter.onCreateCellViewHolder(parent, viewType)

    override fun onBindViewHolder(holder: AbstractViewHolder, position: Int) {
        tableAdapter.bindCell(holder, position, row)
        tableView.applyColumnWidth(holder.itemView, position)
    }
}
