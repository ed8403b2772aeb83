// Stand-in for the TableView fork (com.evrencoskun.tableview) that no registry serves here: own
// code. The horizontal list of column headers, made and filled by the table adapter.
package com.evrencoskun.tableview.adapter.recyclerview

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evrencoskun.tableview.GeneralTableView
import com.evrencoskun.tableview.adapter.AbstractTableAdapter
import com.evrencoskun.tableview.adapter.recyclerview.holder.AbstractViewHolder

internal class ColumnHeaderRecyclerViewAdapter(
    private val tableView: GeneralTableView,
    private val tableAdapter: AbstractTableAdapter<*, *, *>
) : RecyclerView.Adapter<AbstractViewHolder>() {

    override fun getItemCount(): Int = tableAdapter.columnHeaderItems.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AbstractViewHolder =
        tableAdapter.onCreateColumnHeaderViewHolder(parent, viewType)

    override fun onBindViewHolder(holder: AbstractViewHolder, position: Int) {
        tableAdapter.bindColumnHeader(holder, position)
        tableView.applyColumnWidth(holder.itemView, position)
    }
}
