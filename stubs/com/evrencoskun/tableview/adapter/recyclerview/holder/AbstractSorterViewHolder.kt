// Stand-in for the TableView fork (com.evrencoskun.tableview) that no registry serves here: own
// code written from the app's calls. Base of the column header holders (their sorting is the app's).
package com.evrencoskun.tableview.adapter.recyclerview.holder

import android.view.View

abstract class AbstractSorterViewHolder(itemView: View) : AbstractViewHolder(itemView)
