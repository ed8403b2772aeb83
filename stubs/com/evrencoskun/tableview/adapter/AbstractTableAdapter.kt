// Stand-in for the TableView fork (com.evrencoskun.tableview) that no registry serves here: own
// code written from the app's calls. Holds the column headers, row headers and cells of a table
// and makes and fills their views through the app's subclass.
package com.evrencoskun.tableview.adapter

import android.view.View
import android.view.ViewGroup
import com.evrencoskun.tableview.GeneralTableView
import com.evrencoskun.tableview.adapter.recyclerview.CellRecyclerViewAdapter
import com.evrencoskun.tableview.adapter.recyclerview.ColumnHeaderRecyclerViewAdapter
import com.evrencoskun.tableview.adapter.recyclerview.holder.AbstractViewHolder

/**
 * [CH] column header, [RH] row header and [C] cell items; cell items come as one list per row.
 */
abstract class AbstractTableAdapter<CH, RH, C> {

    internal var columnHeaderItems: List<CH> = emptyList()
        private set
    internal var rowHeaderItems: List<RH> = emptyList()
        private set
    internal var cellItems: List<List<C>> = emptyList()
        private set

    /** The adapter of the table's rows; null until the adapter is given to a table. */
    var cellRecyclerViewAdapter: CellRecyclerViewAdapter? = null
        private set

    private var columnHeaderRecyclerViewAdapter: ColumnHeaderRecyclerViewAdapter? = null

    /** Connects the adapter to [tableView]'s lists. */
    internal fun attach(tableView: GeneralTableView) {
        val cells = CellRecyclerViewAdapter(tableView, this)
        val headers = ColumnHeaderRecyclerViewAdapter(tableView, this)
        cellRecyclerViewAdapter = cells
        columnHeaderRecyclerViewAdapter = headers
        tableView.cellRecyclerView.adapter = cells
        tableView.columnHeaderRecyclerView.adapter = headers
    }

    fun setAllItems(columnHeaderItems: List<CH>?, rowHeaderItems: List<RH>?, cellItems: List<List<C>>?) {
        this.columnHeaderItems = columnHeaderItems ?: emptyList()
        this.rowHeaderItems = rowHeaderItems ?: emptyList()
        this.cellItems = cellItems ?: emptyList()
        columnHeaderRecyclerViewAdapter?.notifyDataSetChanged()
        cellRecyclerViewAdapter?.notifyDataSetChanged()
    }

    fun setRowHeaderItems(rowHeaderItems: List<RH>?) {
        this.rowHeaderItems = rowHeaderItems ?: emptyList()
        cellRecyclerViewAdapter?.notifyDataSetChanged()
    }

    fun setCellItems(cellItems: List<List<C>>?) {
        this.cellItems = cellItems ?: emptyList()
        cellRecyclerViewAdapter?.notifyDataSetChanged()
    }

    /** Rows in the table: as many as there are row headers or rows of cells. */
    internal val rowCount: Int
        get() = maxOf(rowHeaderItems.size, cellItems.size)

    internal fun cellCount(row: Int): Int = cellItems.getOrNull(row)?.size ?: 0

    internal fun bindCell(holder: AbstractViewHolder, column: Int, row: Int) =
        onBindCellViewHolder(holder, cellItems.getOrNull(row)?.getOrNull(column), column, row)

    internal fun bindColumnHeader(holder: AbstractViewHolder, column: Int) =
        onBindColumnHeaderViewHolder(holder, columnHeaderItems.getOrNull(column), column)

    internal fun bindRowHeader(holder: AbstractViewHolder, row: Int) =
        onBindRowHeaderViewHolder(holder, rowHeaderItems.getOrNull(row), row)

    abstract fun onCreateCellViewHolder(parent: ViewGroup, viewType: Int): AbstractViewHolder

    abstract fun onBindCellViewHolder(holder: AbstractViewHolder, cellItemModel: C?, columnPosition: Int, rowPosition: Int)

    abstract fun onCreateColumnHeaderViewHolder(parent: ViewGroup, viewType: Int): AbstractViewHolder

    abstract fun onBindColumnHeaderViewHolder(holder: AbstractViewHolder, columnHeaderItemModel: CH?, columnPosition: Int)

    abstract fun onCreateRowHeaderViewHolder(parent: ViewGroup, viewType: Int): AbstractViewHolder

    abstract fun onBindRowHeaderViewHolder(holder: AbstractViewHolder, rowHeaderItemModel: RH?, rowPosition: Int)

    /** The view in the top-left corner, over the row headers and left of the column headers. */
    abstract fun onCreateCornerView(parent: ViewGroup): View
}
