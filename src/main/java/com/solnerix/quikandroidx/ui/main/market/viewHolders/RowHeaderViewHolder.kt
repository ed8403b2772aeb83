/*
 * Binds one row header of the market table. It shows the short name, applies the same two
 * background colours that data cells use, and shows the bottom divider when flagged. Taps report
 * the row's csCode.
 */
package com.solnerix.quikandroidx.ui.main.market.viewHolders

import android.view.View
import androidx.core.content.ContextCompat
import com.solnerix.quikandroidx.R
import com.solnerix.quikandroidx.databinding.AdapterTableviewRowHeaderLayoutBinding
import com.solnerix.quikandroidx.ui.main.market.entity.RowHeaderData
import com.evrencoskun.tableview.adapter.recyclerview.holder.AbstractViewHolder

class RowHeaderViewHolder(val binding: AdapterTableviewRowHeaderLayoutBinding)
    : AbstractViewHolder(binding.root) {

    fun bind(rowHeaderData: RowHeaderData, listener: RowHeaderViewHolderListener?) {
        binding.rowHeaderTextview.text = rowHeaderData.shortName

        // A true backgroundColorValue selects table_cell_alt and a false one selects main_back.
        binding.rowHeaderContainer.setBackgroundColor(ContextCompat.getColor(binding.rowHeaderContainer.context,
                if (rowHeaderData.backgroundColorValue) R.color.table_cell_alt else R.color.main_back))

        binding.viewDividerBottom.visibility = if (rowHeaderData.isBottom) View.VISIBLE else View.GONE

        setListener(listener, rowHeaderData.csCode)
    }

    fun setListener(listener: RowHeaderViewHolderListener?, rowHeaderCsCode: String) {
        if (listener == null)
            return

        // The text and its container both get a handler that sends the same csCode, so a tap on
        // either part of the header reports this row.
        binding.rowHeaderTextview.setOnClickListener {
            listener.onRowClick(rowHeaderCsCode)
        }

        binding.rowHeaderContainer.setOnClickListener {
            listener.onRowClick(rowHeaderCsCode)
        }
    }

    interface RowHeaderViewHolderListener {
        fun onRowClick(csCode: String)
    }

}
