/*
 * Binds one data cell of the market table. It shows the cell's value and text colour, picks one of
 * two background colours, and shows or hides the edge dividers based on the cell's position and
 * flags. It then wires taps to report the cell's csCode. bind sets all of this visual state before
 * calling setListener, so a recycled holder can be rebound to any cell.
 */
package com.solnerix.quikandroidx.ui.main.market.viewHolders

import android.view.View
import androidx.core.content.ContextCompat
import com.solnerix.quikandroidx.R
import com.solnerix.quikandroidx.databinding.AdapterTableviewCellLayoutBinding
import com.solnerix.quikandroidx.ui.main.market.entity.CellData
import com.evrencoskun.tableview.adapter.recyclerview.holder.AbstractViewHolder

class CellViewHolder(val binding: AdapterTableviewCellLayoutBinding)
    : AbstractViewHolder(binding.root) {

    fun bind(cellData: CellData, listener: CellViewHolderListener?) {
        binding.cellData.text = cellData.paramValue
        binding.cellData.setTextColor(cellData.textColor)

        // A true backgroundColorValue selects table_cell_alt and a false one selects main_back.
        binding.cellData.setBackgroundColor(ContextCompat.getColor(binding.cellData.context,
                if (cellData.backgroundColorValue) R.color.table_cell_alt else R.color.main_back))

        // The holder at position 0 in its adapter draws no left divider, so neighbouring cells
        // never double the line between them.
        binding.viewDividerLeft.visibility = if (absoluteAdapterPosition == 0) View.GONE else View.VISIBLE
        binding.viewDividerRight.visibility = if (cellData.isLast) View.VISIBLE else View.GONE
        binding.viewDividerBottom.visibility = if (cellData.isBottom) View.VISIBLE else View.GONE

        setListener(listener, cellData.csCode)
    }

    fun setListener(listener: CellViewHolderListener?, cellCsCode: String) {
        if (listener == null)
            return

        binding.cellData.setOnClickListener {
            listener.onCellClick(cellCsCode)
        }
    }

    interface CellViewHolderListener {
        fun onCellClick(csCode: String)
    }

}
