/*
 * Drives a sortable market table with bookmark tabs for subclasses that supply the actual views.
 * onViewCreated wires the toolbar, views, adapter, LiveData observers and tab listener, in that
 * order. The view model pushes bookmarks, table data, sort icon state, scroll resets, navigation
 * requests and visibility through LiveData, and the fragment applies them to the table and its
 * containers. Header, corner and cell clicks go back to the view model. Scroll position is kept
 * per bookmark name in a LifetimeProperty keyed "MarketView" plus the name, saved on tab unselect
 * and view destruction and restored on tab select, resume and bookmark add.
 */
package com.solnerix.quikandroidx.ui.base.table

import android.os.Bundle
import android.view.View
import android.widget.RadioGroup
import androidx.viewbinding.ViewBinding
import com.solnerix.kmmcore.utils.marketbookmark.MarketBookmark
import com.solnerix.kmmcore.utils.marketbookmark.MarketBookmarkWrapper
import com.solnerix.qui.base.BaseFragmentWithAppBar
import com.solnerix.qui.extensions.OnTabSelectedListener
import com.solnerix.qui.extensions.addTab
import com.solnerix.qui.extensions.setOnTabSelectedListener
import com.solnerix.quikandroidx.di.oldServices.LifetimeProperty
import com.solnerix.quikandroidx.ui.main.market.MarketAdapter
import com.solnerix.quikandroidx.ui.main.market.entity.CellData
import com.solnerix.quikandroidx.ui.main.market.entity.ColumnHeaderData
import com.solnerix.quikandroidx.ui.main.market.entity.RowHeaderData
import com.solnerix.quikandroidx.ui.main.market.viewHolders.CellViewHolder
import com.solnerix.quikandroidx.ui.main.market.viewHolders.ColumnHeaderViewHolder
import com.solnerix.quikandroidx.ui.main.market.viewHolders.RowHeaderViewHolder
import com.solnerix.quikandroidx.utils.ui.Table.ScrollInfo
import com.solnerix.quikandroidx.utils.ui.UIExtension
import com.evrencoskun.tableview.GeneralTableView
import com.evrencoskun.tableview.listener.ITableViewListener
import com.google.android.material.tabs.TabLayout
import java.util.ArrayList

/**
 * Acts as its own listener for column headers, row headers, cells, the corner, the table view and
 * the tabs; initAdapter and initRgListener register it.
 */
abstract class BaseTableFragment<VIEW_MODEL : BaseTableViewModel, VIEW_BINDING: ViewBinding>:
    BaseFragmentWithAppBar<VIEW_MODEL,VIEW_BINDING>(),
    ColumnHeaderViewHolder.ColumnHeaderViewHolderListener,
    RowHeaderViewHolder.RowHeaderViewHolderListener,
    CellViewHolder.CellViewHolderListener,
    MarketAdapter.CornerListener,
    ITableViewListener,
    OnTabSelectedListener{

    /**
     * Recreated in every initAdapter call and set to null in onDestroyView, so it only lives as
     * long as the view.
     */
    var marketAdapter: MarketAdapter? = null
    /**
     * These four are filled by initViews from the abstract init methods and may stay null, so
     * every use goes through a null-safe call.
     */
    var rgBookmarks: RadioGroup? = null
    var tableView: GeneralTableView? = null
    var tableContainerView: View? = null
    var emptyContainerView: View? = null

    /**
     * Must run after initViews; if tableView is still null, the adapter is created but never
     * attached and the table listener is never set.
     */
    private fun initAdapter(){
        marketAdapter = MarketAdapter(layoutInflater)
        tableView?.adapter = marketAdapter
        marketAdapter?.setColumnListener(this@BaseTableFragment)
        marketAdapter?.setRowListener(this@BaseTableFragment)
        marketAdapter?.setCellListener(this@BaseTableFragment)
        marketAdapter?.setCornerListener(this)
        tableView?.setIgnoreSelectionColors(true)

        tableView?.setTableViewListener(this)
    }

    abstract fun initTableContainerView(): View?

    abstract fun initEmptyContainerView(): View?

    abstract fun initTableView(): GeneralTableView?

    abstract fun initToolbar()

    /**
     * Returns the RadioGroup that holds one tab per bookmark.
     */
    abstract fun initTlBookmarksView(): RadioGroup?

    open fun goToInstrumentView(csCode: String) {}

    /**
     * Forwards the sort state to the adapter's corner view.
     */
    fun setCornerIcon(isSortedColumn: Boolean, sortedType: MarketBookmarkWrapper.SortedType){
        marketAdapter?.setCornerSortIcon(isSortedColumn, sortedType)
    }

    /**
     * Resets both axes to the first position with no offset.
     */
    fun scrollToStart(){
        tableView?.scrollHandler?.scrollToColumnPosition(0)
        tableView?.scrollHandler?.scrollToRowPosition(0)
    }

    /**
     * These hooks shape the tabs: isTabInLinear is passed as inLinear, and when isScrollableTab is
     * false each tab gets weight 1f.
     */
    open fun isTabInLinear(): Boolean = true
    open fun isAllTabCaps(): Boolean = false
    open fun isScrollableTab(): Boolean = true

    /**
     * Runs before initAdapter and initObserves because both read these fields.
     */
    open fun initViews(){
        rgBookmarks = initTlBookmarksView()
        tableView = initTableView()
        tableContainerView = initTableContainerView()
        emptyContainerView = initEmptyContainerView()
    }

    fun initRgListener(){
        rgBookmarks?.setOnTabSelectedListener(this)
    }

    /**
     * Every observer is bound to viewLifecycleOwner, so it stops with the view rather than the
     * fragment.
     */
    open fun initObserves() = viewModel.run {
        // A new bookmark list rebuilds the tabs from scratch. Each selected bookmark also triggers
        // table generation and scroll restore inside addBookmark.
        showBookmarksLD.observe(viewLifecycleOwner) { bookmarks ->
            rgBookmarks?.removeAllViews()
            bookmarks.forEach {
                addBookmark(it, if (isScrollableTab()) null else 1f)
            }
            showBookmarks()
        }
        updateTableDataLD.observe(viewLifecycleOwner) { (colList, rowList, cellList) ->
            updateTableData(colList, rowList, cellList)
        }
        setCornerIconLD.observe(viewLifecycleOwner) { (isSorted, sortedType) ->
            setCornerIcon(isSorted, sortedType)
        }
        scrollToStartLD.observe(viewLifecycleOwner) {
            scrollToStart()
        }
        // Navigation requests are dropped when the fragment is not resumed.
        goToInstrumentViewLD.observe(viewLifecycleOwner) { csCode ->
            if (isResumed) goToInstrumentView(csCode)
        }
        setTableViewVisibilityLD.observe(viewLifecycleOwner){(isVisible, isPortfolio ) ->
            setTableViewVisibility(isVisible, isPortfolio)
        }
    }

    /**
     * There are three cases: if visible, the table shows; if hidden and a portfolio, both
     * containers are hidden; if hidden otherwise, the empty placeholder shows.
     */
    fun setTableViewVisibility(isVisible: Boolean, isPortfolio: Boolean) {
        if (isVisible) {
            tableContainerView?.visibility = View.VISIBLE
            emptyContainerView?.visibility = View.GONE

        } else {
            if (isPortfolio) {

                tableContainerView?.visibility = View.GONE
                emptyContainerView?.visibility = View.GONE

            } else {


                tableContainerView?.visibility = View.GONE
                emptyContainerView?.visibility = View.VISIBLE

            }
        }
    }

    /**
     * The tab tag is the bookmark name, which onTabSelected reads back to tell the view model
     * which tab became active.
     */
    fun addBookmark(bookmark: MarketBookmark, weight: Float? = null){
        val bookmarkTabName = bookmark.name
        rgBookmarks?.addTab (
            title = bookmarkTabName,
            isSelected= bookmark.isSelected,
            tag = bookmarkTabName,
            weight = weight,
            inLinear = isTabInLinear(),
            marginS = 6
        )
        // Only the selected bookmark generates table data and restores its saved scroll.
        if (bookmark.isSelected) {
            viewModel.generateListForTableView(bookmark)
            scrollTo(bookmark.name)
        }
    }

    /**
     * The row header width is capped at half the screen. For example, on a 1080 px wide screen,
     * 300 becomes 300 plus 8 dp in pixels, while 600 becomes 540.
     */
    fun updateColumnWidth(rowHeaderWidth: Int, cellsWidths: ArrayList<Int>) {
        tableView?.also {
            it.setRowHeaderWidth(
                if (rowHeaderWidth < (it.resources.displayMetrics.widthPixels / 2)
                ) rowHeaderWidth + UIExtension.dpToPx(8) else (it.resources.displayMetrics.widthPixels / 2)
            )
            it.requestLayout()
            // If there are no cell widths, only the header width and the layout request take
            // effect.
            if (cellsWidths.isEmpty()) return
            // Column widths are applied by index, and only when the cell recycler adapter exists.
            it.adapter?.cellRecyclerViewAdapter?.also { _ ->
                cellsWidths.forEachIndexed { i, _ ->
                    it.setColumnWidth(i, cellsWidths[i])
                }
            }
        }
    }

    /**
     * Refreshes rows and cells only, then re-applies widths from viewModel.columnWidths (first is
     * the row header width, second is the per-column widths).
     */
    fun updateCellData(
        rowHeaderList: List<RowHeaderData>,
        cellList: List<List<CellData>>,
    ) {
        // While the table is busy the update is dropped, not queued.
        if (isTableBusy()) return
        marketAdapter?.updateCellData(rowHeaderList, cellList)
        updateColumnWidth(viewModel.columnWidths.first, viewModel.columnWidths.second)
    }

    fun updateTableData(
        columnHeaderList: List<ColumnHeaderData>,
        rowHeaderList: List<RowHeaderData>,
        cellList: List<List<CellData>>,
    ) {
        if (isTableBusy()) return

        // Unlike updateCellData, this replaces the column headers as well.
        marketAdapter?.setAllData(columnHeaderList, rowHeaderList, cellList)
        updateColumnWidth(viewModel.columnWidths.first, viewModel.columnWidths.second)

    }

    /**
     * Acts only when there is exactly one bookmark and a current one exists. It shows the table if
     * that bookmark has csCodes and the empty view otherwise.
     */
    fun showBookmarks() {
        viewModel.currentBookmark?.let {
            if(viewModel.bookmarksCount==1){
                if(it.csCodes.size > 0){
                    tableContainerView?.visibility = View.VISIBLE
                    emptyContainerView?.visibility = View.GONE
                }else{
                    tableContainerView?.visibility = View.GONE
                    emptyContainerView?.visibility = View.VISIBLE
                }
            }
        }
    }





    /**
     * The table counts as busy while its horizontal listener reports a stretch or a move in
     * progress.
     */
    fun isTableBusy(): Boolean {
        return tableView?.horizontalRecyclerViewListener?.isStretch == true ||
                tableView?.horizontalRecyclerViewListener?.isMoved == true
    }

    override fun onResume() {
        super.onResume()
        // Restores the current bookmark's saved position on return to the screen.
        scrollTo(viewModel.currentBookmark?.name)
    }

    override fun onColumnClick(sortColumnName: String) {
        viewModel.onColumnSort(sortColumnName)
    }

    override fun onCornerClick(sortColumnName: String) {
        viewModel.onColumnSort(sortColumnName)
    }

    override fun onRowClick(csCode: String) {
        viewModel.getSecModelForInstrument(csCode)
    }

    override fun onCellClick(csCode: String) {
        // Clicks are ignored while a stretch is in progress.
        if (tableView?.horizontalRecyclerViewListener?.isStretch == true) return
        viewModel.getSecModelForInstrument(csCode)
    }

    override fun onTabUnselected(tabPosition: Int) {
        super.onTabUnselected(tabPosition)
        // Saves under viewModel.currentBookmark, so this relies on that still being the tab being
        // left.
        saveScrollInfo()
    }

    override fun onTabSelected(tabPosition: Int) {
        super.onTabSelected(tabPosition)

        // A missing or non-String tag falls back to an empty name.
        val tabName = rgBookmarks?.getChildAt(tabPosition)?.tag as? String ?: ""
        viewModel.changeActiveTab(tabName)
        scrollTo(tabName)
    }

    /**
     * With no tab given, the current bookmark is used; otherwise the tab's tag is cast to
     * MarketBookmark. Column and row positions and their offsets are stored under the bookmark
     * name.
     */
    fun saveScrollInfo(selectedTab: TabLayout.Tab? = null) {
        val bookmark = if (selectedTab == null) viewModel.currentBookmark else (selectedTab.tag as MarketBookmark?)
        val property = bookmark?.let {
            LifetimeProperty("MarketView" + it.name, "ScrollInfo", ScrollInfo())
        }
        tableView?.scrollHandler?.let {
            if (bookmark != null && property != null) (property.value as? ScrollInfo)?.setXY(
                bookmark.name,
                it.columnPosition,
                it.rowPosition,
                it.columnPositionOffset,
                it.rowPositionOffset
            )
        }
    }

    fun scrollTo(bookmarkName: String?) {
        val property = LifetimeProperty("MarketView" + bookmarkName, "ScrollInfo", ScrollInfo())
        // If nothing is stored, position and offset both default to 0, so the table starts at the
        // top left.
        val xy = (property.value as? ScrollInfo)?.getXY(bookmarkName) ?: (0 to 0)
        val x = xy.first
        val y = xy.second
        val xy2 = (property.value as? ScrollInfo)?.getXYOffset(bookmarkName) ?: (0 to 0)
        val x2 = xy2.first
        val y2 = xy2.second
        tableView?.let { tw ->
            tw.post {
                tw.scrollHandler.scrollToColumnPosition(
                    x,
                    x2
                )
                tw.scrollHandler.scrollToRowPosition(
                    y,
                    y2
                )
            }
        }
    }



    override fun onDestroyView() {
        // Saving comes before super so the table's scroll handler is still reachable.
        saveScrollInfo()
        super.onDestroyView()
        // The adapter is dropped so it does not outlive the view.
        marketAdapter = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Order matters here: initAdapter needs tableView from initViews, and the observers and
        // tab listener need the fields that initViews fills.
        initToolbar()
        initViews()
        initAdapter()
        initObserves()
        initRgListener()

        binding?.also {
            (tableView?.cellRecyclerView?.layoutParams)?.also {
                // -1 is ViewGroup.LayoutParams.MATCH_PARENT, so the cell recycler fills the table
                // on both axes. The params are reassigned so the change is applied.
                it.height = -1
                it.width = -1
                tableView?.cellRecyclerView?.layoutParams = it
            }
        }
    }


}
