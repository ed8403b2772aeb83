// Stand-in for the TableView fork (com.evrencoskun.tableview) that no registry serves here: own
// code written from the app's calls. In the fork every method has a default, so a listener
// overrides only what it needs (the app's table fragments override none).
package com.evrencoskun.tableview.listener

import androidx.recyclerview.widget.RecyclerView

interface ITableViewListener {

    /** A tap on the cell at [column], [row]. */
    fun onCellClicked(cellView: RecyclerView.ViewHolder, column: Int, row: Int) {
    }

    /** A tap on the header of [column]. */
    fun onColumnHeaderClicked(columnHeaderView: RecyclerView.ViewHolder, column: Int) {
    }

    /** A tap on the header of [row]. */
    fun onRowHeaderClicked(rowHeaderView: RecyclerView.ViewHolder, row: Int) {
    }
}
