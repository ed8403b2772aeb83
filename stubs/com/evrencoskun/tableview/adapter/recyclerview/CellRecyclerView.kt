// Stand-in for the TableView fork (com.evrencoskun.tableview) that no registry serves here: own
// code written from the app's calls. The vertical list of the table's rows (row header + cells).
package com.evrencoskun.tableview.adapter.recyclerview

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class CellRecyclerView(context: Context) : RecyclerView(context) {

    init {
        layoutManager = LinearLayoutManager(context, VERTICAL, false)
        itemAnimator = null
    }
}
