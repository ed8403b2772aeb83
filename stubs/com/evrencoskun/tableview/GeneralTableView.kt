// Stand-in for the TableView fork (com.evrencoskun.tableview) that no registry serves here; this
// class exists only in the fork. Own code written from the app's calls: a plain table with a corner
// view, a row of column headers and a list of rows (row header and cells), the cells scrolling
// sideways together with the column headers and up and down together with the row headers.
package com.evrencoskun.tableview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evrencoskun.tableview.adapter.AbstractTableAdapter
import com.evrencoskun.tableview.adapter.recyclerview.CellRecyclerView
import com.evrencoskun.tableview.adapter.recyclerview.CellRecyclerViewAdapter
import com.evrencoskun.tableview.handler.ScrollHandler
import com.evrencoskun.tableview.listener.ITableViewListener
import com.evrencoskun.tableview.listener.scroll.HorizontalRecyclerViewListener

class GeneralTableView : FrameLayout {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    private val columnWidths = HashMap<Int, Int>()

    /** Width of the row headers and the corner in pixels (wrap content until set). */
    internal var rowHeaderWidth = ViewGroup.LayoutParams.WRAP_CONTENT
        private set

    val horizontalRecyclerViewListener = HorizontalRecyclerViewListener()

    val scrollHandler = ScrollHandler(this)

    /** Cell views are shared between the rows. */
    internal val cellViewPool = RecyclerView.RecycledViewPool()

    private val cornerContainer = FrameLayout(context)

    internal val columnHeaderRecyclerView: RecyclerView = RecyclerView(context).apply {
        layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        itemAnimator = null
    }

    /** The list of rows. */
    val cellRecyclerView = CellRecyclerView(context)

    var adapter: AbstractTableAdapter<*, *, *>? = null
        set(value) {
            field = value
            cornerContainer.removeAllViews()
            if (value == null) {
                cellRecyclerView.adapter = null
                columnHeaderRecyclerView.adapter = null
                return
            }
            value.attach(this)
            val corner = value.onCreateCornerView(cornerContainer)
            (corner.parent as? ViewGroup)?.removeView(corner)
            cornerContainer.addView(corner, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        }

    init {
        val headerRow = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
        headerRow.addView(cornerContainer, LinearLayout.LayoutParams(rowHeaderWidth, LayoutParams.MATCH_PARENT))
        headerRow.addView(columnHeaderRecyclerView, LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        val column = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        column.addView(headerRow, LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        column.addView(cellRecyclerView, LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f))
        addView(column, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        horizontalRecyclerViewListener.add(columnHeaderRecyclerView)
    }

    /** Selection colours are not applied by this table; the setting has no effect. */
    fun setIgnoreSelectionColors(ignore: Boolean) {
    }

    /** The app's listeners take no taps from the table (see [ITableViewListener]); the setting has no effect. */
    fun setTableViewListener(listener: ITableViewListener?) {
    }

    /** Forgets the sideways scroll in progress (as after a dialog took the touches). */
    fun clearAllCellListeners() {
        horizontalRecyclerViewListener.reset()
    }

    /** Sets the width in pixels of the row headers and the corner. */
    fun setRowHeaderWidth(width: Int) {
        rowHeaderWidth = width
        applyRowHeaderWidth(cornerContainer)
        for (i in 0 until cellRecyclerView.childCount) {
            val holder = cellRecyclerView.getChildViewHolder(cellRecyclerView.getChildAt(i))
            (holder as? CellRecyclerViewAdapter.RowViewHolder)?.let { applyRowHeaderWidth(it.rowHeaderContainer) }
        }
    }

    /** Sets the width in pixels of [column]'s header and cells. */
    fun setColumnWidth(column: Int, width: Int) {
        columnWidths[column] = width
        forEachColumnList { list ->
            for (i in 0 until list.childCount) {
                val child = list.getChildAt(i)
                if (list.getChildAdapterPosition(child) == column) applyColumnWidth(child, column)
            }
        }
    }

    internal fun applyRowHeaderWidth(container: View) {
        val params = container.layoutParams ?: return
        if (params.width != rowHeaderWidth) {
            params.width = rowHeaderWidth
            container.layoutParams = params
        }
    }

    /** Gives [view] (a header or cell of [column]) the column's width, when one was set. */
    internal fun applyColumnWidth(view: View, column: Int) {
        val width = columnWidths[column] ?: return
        val params = view.layoutParams ?: return
        if (params.width != width) {
            params.width = width
            view.layoutParams = params
        }
    }

    private fun forEachColumnList(block: (RecyclerView) -> Unit) {
        block(columnHeaderRecyclerView)
        for (i in 0 until cellRecyclerView.childCount) {
            val holder = cellRecyclerView.getChildViewHolder(cellRecyclerView.getChildAt(i))
            (holder as? CellRecyclerViewAdapter.RowViewHolder)?.let { block(it.cells) }
        }
    }
}
