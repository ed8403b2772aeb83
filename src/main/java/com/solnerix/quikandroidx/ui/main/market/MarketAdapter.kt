/*
 * Feeds a three-part table view of column headers, row headers and a grid of cells. For each part
 * it inflates a view-binding layout and hands each non-null item to its view holder, together with
 * an optional listener. Listeners are stored by setters and read only at bind time, so a listener
 * set later reaches holders bound afterwards, while holders already bound keep what they were
 * given. The corner view is one layout inflated at construction: its sort arrow is driven by
 * setCornerSortIcon, and a click on it reports a fixed column name to the corner listener.
 */
package com.solnerix.quikandroidx.ui.main.market

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton

import com.solnerix.kmmcore.utils.marketbookmark.MarketBookmarkWrapper
import com.solnerix.quikandroidx.R
import com.solnerix.quikandroidx.databinding.AdapterTableviewCellLayoutBinding
import com.solnerix.quikandroidx.databinding.AdapterTableviewColumnHeaderLayoutBinding
import com.solnerix.quikandroidx.databinding.AdapterTableviewRowHeaderLayoutBinding
import com.solnerix.quikandroidx.ui.main.market.entity.CellData
import com.solnerix.quikandroidx.ui.main.market.entity.ColumnHeaderData
import com.solnerix.quikandroidx.ui.main.market.entity.RowHeaderData
import com.solnerix.quikandroidx.ui.main.market.viewHolders.CellViewHolder
import com.solnerix.quikandroidx.ui.main.market.viewHolders.ColumnHeaderViewHolder
import com.solnerix.quikandroidx.ui.main.market.viewHolders.RowHeaderViewHolder
import com.evrencoskun.tableview.adapter.AbstractTableAdapter
import com.evrencoskun.tableview.adapter.recyclerview.holder.AbstractSorterViewHolder
import com.evrencoskun.tableview.adapter.recyclerview.holder.AbstractViewHolder

class MarketAdapter(private val inflater: LayoutInflater): AbstractTableAdapter<ColumnHeaderData, RowHeaderData, CellData>() {

	/**
	 * Inflated once with a null parent, so onCreateCornerView returns this same instance every
	 * time and cornerSortIcon always refers to a child of it.
	 */
	private val cornerLayout = inflater.inflate(R.layout.adapter_tableview_corner_layout, null, false)
	private val cornerSortIcon: ImageButton = cornerLayout.findViewById(R.id.row_header_sort_image_button)
	/**
	 * Fixed name passed to the corner listener on click, letting the corner act as the sort
	 * control for the row-header column.
	 */
	private val cornerColumnName = "sec"
	/**
	 * While null, the layout's own background is kept; the colour is applied only inside
	 * onCreateCornerView, so setCustomCornerColor must be called before that runs to take effect.
	 */
	private var customCornerColor: Int? = null

	private var rowListener: RowHeaderViewHolder.RowHeaderViewHolderListener? = null
	fun setRowListener(rowListener: RowHeaderViewHolder.RowHeaderViewHolderListener) { this.rowListener = rowListener }

	private var columnListener: ColumnHeaderViewHolder.ColumnHeaderViewHolderListener? = null
	fun setColumnListener(columnListener: ColumnHeaderViewHolder.ColumnHeaderViewHolderListener) { this.columnListener = columnListener }

	private var cellListener: CellViewHolder.CellViewHolderListener? = null
	fun setCellListener(cellListener: CellViewHolder.CellViewHolderListener) { this.cellListener = cellListener }

	private var cornerListener: CornerListener? = null
	fun setCornerListener(cornerListener: CornerListener) { this.cornerListener = cornerListener }

	fun setAllData(
		columnHeaderDataList: List<ColumnHeaderData>,
		rowHeaderDataList: List<RowHeaderData>,
		cellDataList: List<List<CellData>>
	) {
		setAllItems(columnHeaderDataList, rowHeaderDataList, cellDataList)
	}

	/**
	 * Column headers are left untouched; only the cell grid and row headers are replaced, cells
	 * first.
	 */
	fun updateCellData(rowHeaderDataList: List<RowHeaderData>, cellDataList: List<List<CellData>>) {
		setCellItems(cellDataList)
		setRowHeaderItems(rowHeaderDataList)
	}

	override fun onCreateCellViewHolder(parent: ViewGroup, viewType: Int): AbstractViewHolder {
		val binding = AdapterTableviewCellLayoutBinding.inflate(inflater, parent, false)
		return CellViewHolder(binding)
	}

	override fun onBindCellViewHolder(
		holder: AbstractViewHolder,
		cellData: CellData?,
		xPosition: Int,
		yPosition: Int
	) {
		// The cast relies on every cell holder coming from onCreateCellViewHolder; for a null
		// cellData, bind is skipped and the recycled holder keeps its previous content.
		val viewHolder = holder as CellViewHolder
		cellData?: return
		viewHolder.bind(cellData, cellListener)
	}

	override fun onCreateColumnHeaderViewHolder(
		parent: ViewGroup,
		viewType: Int
	): AbstractSorterViewHolder {
		val binding = AdapterTableviewColumnHeaderLayoutBinding.inflate(inflater, parent, false)
		return ColumnHeaderViewHolder(binding)
	}

	override fun onBindColumnHeaderViewHolder(
		holder: AbstractViewHolder,
		columnHeaderData: ColumnHeaderData?,
		xPosition: Int
	) {
		val columnHeaderViewHolder = holder as ColumnHeaderViewHolder
		columnHeaderData?: return
		columnHeaderViewHolder.bind(columnHeaderData, columnListener)
	}

	override fun onCreateRowHeaderViewHolder(parent: ViewGroup, viewType: Int): AbstractViewHolder {
		val binding = AdapterTableviewRowHeaderLayoutBinding.inflate(inflater, parent, false)
		return RowHeaderViewHolder(binding)
	}

	override fun onBindRowHeaderViewHolder(
		holder: AbstractViewHolder,
		rowHeaderData: RowHeaderData?,
		rowPosition: Int
	) {
		val rowHeaderViewHolder = holder as RowHeaderViewHolder
		rowHeaderData?: return
		rowHeaderViewHolder.bind(rowHeaderData, rowListener)
	}

	/**
	 * Each call re-applies the colour and click listener to the same cornerLayout rather than
	 * creating a new view.
	 */
	override fun onCreateCornerView(parent: ViewGroup): View {
		customCornerColor?.let { cornerLayout.setBackgroundColor(it) }
		cornerLayout.setOnClickListener {
			cornerListener?.onCornerClick(cornerColumnName)
		}
		return cornerLayout
	}

	/**
	 * The arrow is shown only when isSortedColumn is true and the type is ASCENDING (up) or
	 * DESCENDING (down). Otherwise it is set to INVISIBLE, which keeps its space in the layout.
	 * Any other SortedType leaves the icon as it was. Example: (true, DESCENDING) gives a visible
	 * down arrow, while (false, ASCENDING) gives an invisible icon.
	 */
	fun setCornerSortIcon(isSortedColumn: Boolean, sortedType: MarketBookmarkWrapper.SortedType) {
		if (isSortedColumn) {
			when (sortedType) {
				MarketBookmarkWrapper.SortedType.ASCENDING -> {
					cornerSortIcon.visibility = View.VISIBLE
					cornerSortIcon.setImageResource(R.drawable.icon_table_arrow_top)
				}

				MarketBookmarkWrapper.SortedType.DESCENDING -> {
					cornerSortIcon.visibility = View.VISIBLE
					cornerSortIcon.setImageResource(R.drawable.icon_table_arrow_down)
				}

				MarketBookmarkWrapper.SortedType.DEFAULT -> cornerSortIcon.visibility = View.INVISIBLE
				else -> {}
			}
		} else
			cornerSortIcon.visibility = View.INVISIBLE
	}

	fun setCustomCornerColor(color: Int) { customCornerColor = color }

	/**
	 * Declared as a fun interface so callers can pass a lambda that receives the fixed corner
	 * column name.
	 */
	fun interface CornerListener {
		fun onCornerClick(sortColumnName: String)
	}
}
