/*
 * Binds one column header of the market table. It shows the parameter title, shows an up or down
 * arrow when this column is the sorted one, and draws dividers the same way the data cells do.
 * Taps report the column's paramName, and the listener decides what a tap on that name does. bind
 * calls setSortImage first and then setListener.
 */
package com.solnerix.quikandroidx.ui.main.market.viewHolders

import android.view.View
import com.solnerix.kmmcore.utils.marketbookmark.MarketBookmarkWrapper
import com.solnerix.quikandroidx.R
import com.solnerix.quikandroidx.databinding.AdapterTableviewColumnHeaderLayoutBinding
import com.solnerix.quikandroidx.ui.main.market.entity.ColumnHeaderData
import com.evrencoskun.tableview.adapter.recyclerview.holder.AbstractSorterViewHolder

class ColumnHeaderViewHolder(val binding: AdapterTableviewColumnHeaderLayoutBinding)
    : AbstractSorterViewHolder(binding.root) {

    fun bind(columnHeaderData: ColumnHeaderData, listener: ColumnHeaderViewHolderListener?) {
        binding.columnHeaderTextView.text = columnHeaderData.param
        setSortImage(columnHeaderData.isSortedColumn,
                columnHeaderData.sortedType)

        // The left divider is skipped at position 0 and the right one appears only on the last
        // column, so each boundary between headers is drawn once.
        binding.viewDividerLeft.visibility = if (absoluteAdapterPosition == 0) View.GONE else View.VISIBLE
        binding.viewDividerRight.visibility = if (columnHeaderData.isLast) View.VISIBLE else View.GONE

        setListener(listener, columnHeaderData.paramName)
    }

    fun setListener(listener: ColumnHeaderViewHolderListener?, columnHeaderParamName: String) {
        if (listener == null)
            return

        binding.columnHeaderContainer.setOnClickListener {
            listener.onColumnClick(columnHeaderParamName)
        }
    }

    /**
     * The arrow shows only when isSortedColumn is true. For example, a sorted column with
     * DESCENDING shows icon_table_arrow_down, while DEFAULT or any unsorted column hides the
     * arrow.
     */
    fun setSortImage(isSortedColumn: Boolean, columnHeaderSortedType: MarketBookmarkWrapper.SortedType) {
        if (isSortedColumn) {
            when (columnHeaderSortedType) {
                MarketBookmarkWrapper.SortedType.ASCENDING -> {
                    binding.columnHeaderSortImageButton.visibility = View.VISIBLE
                    binding.columnHeaderSortImageButton.setImageResource(
                            R.drawable.icon_table_arrow_top)
                }
                MarketBookmarkWrapper.SortedType.DESCENDING -> {
                    binding.columnHeaderSortImageButton.visibility = View.VISIBLE
                    binding.columnHeaderSortImageButton.setImageResource(
                            R.drawable.icon_table_arrow_down)
                }
                // INVISIBLE is used rather than GONE because it keeps the arrow's space, so the
                // header width and text position do not shift when the sort state changes.
                MarketBookmarkWrapper.SortedType.DEFAULT -> binding.columnHeaderSortImageButton.visibility = View.INVISIBLE
            }
        } else {
            binding.columnHeaderSortImageButton.visibility = View.INVISIBLE
        }
    }

    interface ColumnHeaderViewHolderListener {
        fun onColumnClick(sortColumnName: String)
    }

}
