/*
 * Turns the selected market bookmark into table data (column headers, row headers, a grid of cells
 * and per-column pixel widths) and posts each result through single-shot live events. book() wires
 * three inputs: a ticker that rebuilds when a market data event has set needUpdate, a data-ready
 * event that rebuilds everything, and a shared flow that runs config saves on the service thread.
 * Tab switches and column sorts run the full build, which sorts the bookmark and replaces all
 * three cached lists. Ticker rebuilds replace rows and cells but reuse the column headers from the
 * last full build. Subclasses can filter rows through isValidRow and change widths through
 * getCellWidth.
 */
package com.solnerix.quikandroidx.ui.base.table

import com.solnerix.kmmcore.services.coroutinecontextservice.ICoroutineContextService
import com.solnerix.kmmcore.services.marketservice.IMarketService
import com.solnerix.kmmcore.services.marketstreamservice.CurDataInfo
import com.solnerix.kmmcore.services.marketstreamservice.IMarketStreamService
import com.solnerix.kmmcore.services.subscriptionservice.AppEventFlow
import com.solnerix.kmmcore.services.subscriptionservice.AppEvents
import com.solnerix.kmmcore.services.subscriptionservice.ServerFlow
import com.solnerix.kmmcore.services.subscriptionservice.ServiceFlow
import com.solnerix.kmmcore.utils.collect
import com.solnerix.kmmcore.utils.publishFlow
import com.solnerix.kmmcore.utils.ticker
import com.solnerix.kmmcore.utils.marketbookmark.MarketBookmark
import com.solnerix.kmmcore.utils.marketbookmark.MarketBookmarkWrapper
import com.solnerix.qui.extensions.getInstrumentColumnWidth
import com.solnerix.quikandroidx.R
import com.solnerix.quikandroidx.di.services.configManagerService.IConfigManagerService
import com.solnerix.quikandroidx.di.services.configManagerService.QFontScale
import com.solnerix.quikandroidx.ui.base.QBaseViewModel
import com.solnerix.quikandroidx.ui.main.market.entity.CellData
import com.solnerix.quikandroidx.ui.main.market.entity.ColumnHeaderData
import com.solnerix.quikandroidx.ui.main.market.entity.RowHeaderData
import com.solnerix.quikandroidx.utils.SingleLiveEvent
import com.solnerix.quikandroidx.utils.ui.PosPhasestateParam
import com.solnerix.quikandroidx.utils.ui.UIExtension
import com.solnerix.quikandroidx.utils.ui.getResColor
import com.solnerix.qutils.isNullOrWholeSpaces

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.onEach

import kotlin.math.max
import kotlin.math.min

/**
 * Shares the market, stream and config services with the bookmark wrappers it creates. The cached
 * lists, needUpdate and the tab names are read and written both from the ticker on
 * Dispatchers.Default and from the public methods.
 */
open class BaseTableViewModel(
    private val marketStreamService: IMarketStreamService,
    private val configManagerService: IConfigManagerService,
    val marketService: IMarketService,
    ccs: ICoroutineContextService,
    eventFlow: AppEventFlow,
    serviceFlow: ServiceFlow,
    serverFlow: ServerFlow,

    ) : QBaseViewModel(
    ccs,
    eventFlow,
    serviceFlow,
    serverFlow
) {
    val showBookmarksLD = SingleLiveEvent<ArrayList<MarketBookmark>>()
    /**
     * Carries column headers, row headers and cell rows, in that order, from the last build.
     */
    val updateTableDataLD =
        SingleLiveEvent<Triple<List<ColumnHeaderData>, List<RowHeaderData>, List<List<CellData>>>>()
    /**
     * First value is whether the corner column is the sort column; second is the bookmark's sort
     * type.
     */
    val setCornerIconLD = SingleLiveEvent<Pair<Boolean, MarketBookmarkWrapper.SortedType>>()
    val scrollToStartLD = SingleLiveEvent<Unit>()
    /**
     * First value is whether the table is shown. The second is the portfolio flag, and it is only
     * passed when the table is empty.
     */
    val setTableViewVisibilityLD = SingleLiveEvent<Pair<Boolean, Boolean>>()
    val goToInstrumentViewLD = SingleLiveEvent<String>()


    /**
     * Becomes true only after the first full rebuild triggered by a data-ready event with classes
     * loaded.
     */
    var isClassesLoaded = false

    /**
     * When true, every market data event re-sorts the selected bookmark, whatever parameter
     * changed.
     */
    open var isForceSort = false

    /**
     * First value is the row header column width; second holds one width per data column, in
     * column order.
     */
    var columnWidths = Pair(0, ArrayList<Int>())

    @Volatile
    private var needUpdate = false

    /**
     * Tabs of the table. Selection lives in each bookmark's isSelected flag, which changeActiveTab
     * keeps in step with currentTabName.
     */
    open val bookmarks = ArrayList<MarketBookmark>()

    //Название столбца, для которого будет отображаться иконка сортировки
    private val cornerColumnName = "sec"

    /**
     * Replaced only by the full build; ticker rebuilds reuse it, so header changes wait for a tab
     * switch, sort or data-ready event.
     */
    private var columnHeaderList: List<ColumnHeaderData> = emptyList()

    private var rowHeaderList: List<RowHeaderData> = emptyList()

    private var cellList: List<List<CellData>> = emptyList()

    /**
     * Remembered so changeActiveTab can clear the selection flag of the tab being left.
     */
    private var lastTabName = ""
    private var currentTabName = ""
    /**
     * Save requests from any thread go through this flow, and book() runs each save on
     * serviceThread.
     */
    private val trySaveConfig: MutableSharedFlow<Unit> = publishFlow()

    /**
     * Call order matters here: the base class books first, then each collector is started in
     * scope.
     */
    override fun book() {
        super.book()
        ticker(1000L, 100L).onEach {
            withContext(Dispatchers.Default) {
                if (needUpdate) {
                    needUpdate = false
                    // An empty row list means no usable build exists yet, so the full path is
                    // taken to build column headers too.
                    if (rowHeaderList.isEmpty()) {
                        generateListForTableView(currentMarketBookmark)
                    } else {
                        generateCellListForTableView(currentMarketBookmark)
                    }
                }
            }

        }.collect(scope)
        // Every CurDataInfo from the service flow goes through curDataEvent, which only marks the
        // table dirty.
        serviceFlow.onBehaviour(CurDataInfo::class)?.onEach {
            curDataEvent(it)
        }?.collect(scope)
        // Only data-ready events reporting loaded classes pass. They drop all stream
        // subscriptions, book data again and run a full rebuild that also scrolls back to the
        // start.
        eventFlow.onPublish(AppEvents.AppDataReadyEvent::class)?.filter {
            it.classesLoaded
        }?.onEach {
            marketStreamService.unBookAll()
            bookData()
            generateListForTableView(currentMarketBookmark, true)
            isClassesLoaded = true
        }?.collect(scope)
        trySaveConfig.onEach { configManagerService.save() }.collect(scope, serviceThread)
    }

    /**
     * Hook that defaults to accepting every row. Both the row header builder and the cell builder
     * call it, so an override filters both the same way.
     */
    open fun isValidRow(csCode: String) = true

    /**
     * Clears isSelected on the tab being left and sets it on the named one. Re-selecting the
     * current tab clears then sets the same flag, so it stays selected. No rebuild happens if no
     * bookmark has that name.
     */
    fun changeActiveTab(name: String) {
        lastTabName = currentTabName
        currentTabName = name
        bookmarks.forEach {
            if (it.name == lastTabName) {
                it.isSelected = false
            }
            if (it.name == currentTabName) {
                it.isSelected = true
            }
        }
        currentBookmark?.let {
            generateListForTableView(it)
        }
    }

    /**
     * Re-sorts the selected bookmark when the changed parameter is its sort column. It also
     * re-sorts when the bookmark is sorted by position phase state and one of the three
     * phase-state parameters changed, or when isForceSort is set. The table is flagged for the
     * next tick only if the changed security belongs to the bookmark.
     */
    fun curDataEvent(newState: CurDataInfo) {
        val param = newState.param
        val wrapper = MarketBookmarkWrapper(currentMarketBookmark, marketService, marketStreamService)
        val posstateColumnName = wrapper.marketBookmark.let {
            it.sortColumn == PosPhasestateParam().quikName
                    &&
                    ((param.quikName == "regphasestate")
                            || (param.quikName == "plcphasestate")
                            || (param.quikName == "alcphasestate"))
        }

        if (isForceSort || wrapper.marketBookmark.sortColumn == param.quikName || posstateColumnName) {
            wrapper.doSort()
        }

        if (wrapper.marketBookmark.csCodes.contains(newState.csCode))
            needUpdate = true
    }

    /**
     * Builds one row of cells per code, taking each code from the wrapper at that index. It skips
     * codes the wrapper cannot give, rows rejected by isValidRow and rows that yield no cells. The
     * stripe flag flips only when a row is added, so kept rows A, C around a skipped B get false,
     * true.
     */
    fun createCellList(
        bookmark: MarketBookmark, paramNamesList: ArrayList<String>
    ): List<List<CellData>> {
        val list = arrayListOf<List<CellData>>()

        val csCodes = bookmark.csCodes
        val wrapper =
            MarketBookmarkWrapper(bookmark, marketService, marketStreamService)


        var backgroundColorValue = false
        for (csCodeIndex in csCodes.indices) {
            val rowCells = arrayListOf<CellData>()

            val csCode = wrapper.getCsCode(csCodeIndex) ?: continue
            if (isValidRow(csCode).not()) continue
            paramNamesList.forEach {
                getCellData(csCode, it)?.let {
                    it.backgroundColorValue = backgroundColorValue
                    rowCells.add(it)
                }
            }

            if (rowCells.isNotEmpty()) {
                rowCells.last().isLast = true
                list.add(rowCells)
                backgroundColorValue = !backgroundColorValue

            }
        }
        // Every cell of the final row is marked as bottom; map is used here only for that side
        // effect.
        list.lastOrNull()?.map { it.isBottom = true }
        return list
    }

    /**
     * Returns no headers when there are no rows, so the header row empties with the table.
     */
    fun createColumnHeaderList(
        bookmark: MarketBookmark, rowHeaderListCount: Int, paramNamesList: ArrayList<String>
    ): List<ColumnHeaderData> {

        val list = arrayListOf<ColumnHeaderData>()

        if (rowHeaderListCount == 0) {
            return emptyList()
        }
        val wrapper =
            MarketBookmarkWrapper(bookmark, marketService, marketStreamService)

        // Falls back to the raw name when the market service has no parameter. Text is wrapped at
        // dots, then split and measured at size 12.
        paramNamesList.forEach { paramName ->
            val param = marketService.getParam(paramName)
            list.add(
                ColumnHeaderData(
                    paramName = param?.quikName ?: paramName,
                    param = UIExtension.divideString(
                        wordWrap(param?.name ?: paramName), 12f
                    ),
                    width = UIExtension.maxLength(wordWrap(param?.name ?: paramName), 12f),
                    isSortedColumn = wrapper.isSortedForThisColumn(param?.quikName ?: paramName),
                    sortedType = wrapper.marketBookmark.sortedType
                )
            )
        }
        if (list.isNotEmpty()) list.last().isLast = true
        return list
    }

    /**
     * Adds a header only when the code resolves to a security model and passes isValidRow. Stripes
     * alternate over added rows only, like the cells.
     */
    fun createRowHeaderList(bookmark: MarketBookmark): List<RowHeaderData> {
        val list = arrayListOf<RowHeaderData>()

        val csCodes = bookmark.csCodes
        val wrapper =
            MarketBookmarkWrapper(bookmark, marketService, marketStreamService)

        var backgroundValue = false
        for (csCodeIndex in csCodes.indices) {

            val csCode = wrapper.getCsCode(csCodeIndex)
            val secModel = csCode?.let { marketService.getSecModelForCSCode(it) }
            if (secModel != null && csCode != null && isValidRow(csCode)) {
                val shortName = secModel.sec.sname
                val rowHeaderData = RowHeaderData(
                    shortName = shortName,
                    csCode = csCode
                )
                rowHeaderData.backgroundColorValue = backgroundValue
                list.add(rowHeaderData)
                backgroundValue = !backgroundValue

            }
        }
        list.lastOrNull()?.isBottom = true
        return list
    }

    /**
     * Looks up the formatted text and numeric value of one parameter. Blank or missing text shows
     * as "-". Returns null when the code or its security model is missing, so createCellList
     * leaves that cell out.
     */
    fun getCellData(csCode: String?, paramName: String): CellData? {
        val secModel = csCode?.let { marketService.getSecParam(it) }?.secModel
        val paramValue = secModel?.let { model ->
            model.sec.scode?.let {
                marketStreamService.getFormattedParamValue(
                    model.classModel.tradeClass.ccode,
                    it,
                    paramName
                )
            }
        }
        val paramDoubleValue = secModel?.let {
            marketStreamService.getParamValue(it, { true }, paramName)
        }

        var shortParamValue = if (paramValue.isNullOrWholeSpaces()) "-" else paramValue
        var color = R.color.text_main.getResColor()
        // For change columns the raw value picks the colour: below zero is red, above zero is
        // green and prefixed, so text T becomes "+T", and zero or missing stays the main text
        // colour.
        if (paramName == "change" || paramName == "lastchange") {
            val paramPureValue = secModel?.let { model ->
                model.sec.scode?.let {
                    marketStreamService.getParamValue(model.classModel.tradeClass.ccode, it, paramName)
                }
            }
            when {
                paramPureValue == null -> {
                    color = R.color.text_main.getResColor()
                }
                paramPureValue < 0 -> {
                    color = R.color.main_red.getResColor()
                }
                paramPureValue > 0 -> {
                    color = R.color.main_green.getResColor()
                    shortParamValue = "+$shortParamValue"
                }
                else -> {
                    color = R.color.text_main.getResColor()
                }
            }
        }

        return if (secModel != null && csCode != null) {
            val cellData = CellData(
                csCode = csCode,
                paramName = paramName,
                paramValue = shortParamValue ?: "",
                paramValueDouble = paramDoubleValue ?: 0.0,
                textColor = color
            )
            cellData
        } else {
            null
        }
    }

    /**
     * Overridable width rule; by default it takes the larger of content and header width with no
     * lower bound.
     */
    open fun getCellWidth(max1: Int, max2: Int): Int {
        return getMaxCellWidth(
            max1 = max1,
            max2 = max2,
            min = null
        )
    }

    /**
     * Larger of the two widths, raised to min when one is given: 80 and 120 give 120, or 150 with
     * min 150.
     */
    fun getMaxCellWidth(max1: Int, max2: Int, min: Int?): Int {
        val max = max(max1, max2)
        return if (min != null) {
            max(min, max)
        } else {
            max
        }
    }

    /**
     * Found by tab name, unlike currentMarketBookmark, which is found by the isSelected flag.
     */
    val currentBookmark: MarketBookmark?
        get() {
            return bookmarks.firstOrNull {
                it.name == currentTabName
            }
        }

    /**
     * Falls back to a new MarketBookmark when nothing is selected, so callers never receive null.
     */
    val currentMarketBookmark: MarketBookmark
        get() {
            return bookmarks.firstOrNull { it.isSelected }
                ?: MarketBookmark()
        }

    /**
     * Full build: sort, optionally ask for a scroll, then rows before column headers, because
     * headers depend on the row count, then cells. Widths, table data, visibility and the corner
     * icon are posted last.
     */
    fun generateListForTableView(
        bookmark: MarketBookmark?, needScroll: Boolean = false
    ) {
        if(bookmark == null) return
        val wrapper =
            MarketBookmarkWrapper(bookmark, marketService, marketStreamService)
        wrapper.doSort()
        val bookmarkWithSort = wrapper.marketBookmark
        if (needScroll) {
            scrollToStartLD.postValue(Unit)
        }
        val paramNamesList = getValidParamNamesList(bookmarkWithSort)
        rowHeaderList = createRowHeaderList(bookmarkWithSort)
        columnHeaderList = createColumnHeaderList(
            bookmark = bookmarkWithSort,
            rowHeaderListCount = rowHeaderList.count(),
            paramNamesList = paramNamesList
        )
        cellList = createCellList(bookmarkWithSort, paramNamesList)

        // getMaxCellWidths reads the sort state from currentMarketBookmark, not from the bookmark
        // passed in.
        columnWidths = Pair(getMaxRowHeaderWidth(rowHeaderList), getMaxCellWidths(columnHeaderList, cellList))
        updateTableDataLD.postValue(Triple(columnHeaderList, rowHeaderList, cellList))
        setTableViewVisibility(rowHeaderList.count(), bookmark.isPortfolio)
        setCornerSortIcon()
    }

    /**
     * Partial build for ticker updates: no sorting and no new column headers. The first build
     * after a first start also asks for a scroll and clears that flag, so it happens once.
     */
    fun generateCellListForTableView(
        bookmark: MarketBookmark?
    ) {
        bookmark ?: return
        val paramNamesList = getValidParamNamesList(bookmark)
        rowHeaderList = createRowHeaderList(bookmark)
        cellList = createCellList(bookmark, paramNamesList)
        if (configManagerService.firstStart) {
            scrollToStartLD.postValue(Unit)
            configManagerService.firstStart = false
        }
        columnWidths = Pair(getMaxRowHeaderWidth(rowHeaderList), getMaxCellWidths(columnHeaderList, cellList))
        updateTableDataLD.postValue(Triple(columnHeaderList, rowHeaderList, cellList))
    }

    /**
     * Keeps, in order, only the parameter names the market service knows, so headers and cells use
     * the same filtered list.
     */
    fun getValidParamNamesList(bookmark: MarketBookmark): ArrayList<String> {
        val paramNamesList = ArrayList<String>()
        bookmark.paramNames.forEach { paramName ->
            marketService.getParam(paramName)?.let {
                paramNamesList.add(paramName)
            }
        }
        return paramNamesList
    }

    /**
     * Changes the sort through the wrapper, rebuilds the whole table, refreshes the corner icon
     * and asks for a config save.
     */
    open fun onColumnSort(sortColumnName: String) {
        val wrapper = MarketBookmarkWrapper(
            currentMarketBookmark,
            marketService,
            marketStreamService
        )
        wrapper.sortForColumn(sortColumnName)
        generateListForTableView(wrapper.marketBookmark)
        setCornerSortIcon()
        saveConfigs()
    }

    /**
     * The save is requested before the base class unbooks, and streams are dropped last.
     */
    override fun unBook() {
        saveConfigs()
        super.unBook()
        marketStreamService.unBookAll()
    }

    /**
     * Turns rows into columns up to the shortest row's length, so columns past that length get no
     * width. Each cell text is measured with every character except ',' replaced by '7'. "1 234,5"
     * becomes "77777,7".
     */
    fun getMaxCellWidths(
        columnHeaderList: List<ColumnHeaderData>, cellList: List<List<CellData>>
    ): ArrayList<Int> {
        val maxWidthList = arrayListOf<Int>()
        val wrapper = MarketBookmarkWrapper(
            currentMarketBookmark,
            marketService,
            marketStreamService
        )

        if (cellList.isEmpty()) {
            return maxWidthList
        }


        val columnCellList = arrayListOf<ArrayList<CellData>>()

        val minSize = cellList.minOfOrNull { it.count() } ?: 0

        for (i in 0 until minSize) {
            columnCellList.add(arrayListOf())
            for (j in cellList.indices) {
                columnCellList[i].add(cellList[j][i])
            }
        }

        for (i in 0 until minOf(columnCellList.count(), columnHeaderList.count())) {
            // Every character except ',' is measured as '7'
            val maxLength = columnCellList[i].maxOfOrNull {
                var maxLengthString = ""
                for (j in it.paramValue.indices) {
                    maxLengthString += if (it.paramValue[j] == ',') it.paramValue[j] else '7'
                }
                UIExtension.getTextWidth(maxLengthString, 14f, 22f)
            }
            val columnName = columnHeaderList[i]
            if (wrapper.isSortedForThisColumn(columnName.paramName)) {
                wrapper.marketBookmark.sortedType
            }

            // Both the content width and the header width plus 22 dp are rounded up to tens before
            // getCellWidth picks the result.
            maxWidthList.add(
                getCellWidth(
                    roundToTen(maxLength ?: 0),
                    roundToTen(columnHeaderList[i].width + UIExtension.dpToPx(22))
                )
            )
        }
        return maxWidthList
    }

    /**
     * Widest short name at size 16, at least as wide as the instrument label at size 12, and
     * capped at getInstrumentColumnWidth().
     */
    fun getMaxRowHeaderWidth(rowHeaderList: List<RowHeaderData>): Int {
        val maxRowHeaderWidth = if (rowHeaderList.isNotEmpty()) {
            rowHeaderList.maxOfOrNull {
                UIExtension.getTextWidth(
                    text = it.shortName,
                    textSize = 16f,
                    maxLineWidth = 10f
                )
            } ?: 0
        } else {
            0
        }
        return min(
            max(
                UIExtension.getTextWidth(
                    text = UIExtension.getResString(R.string.instrument),
                    textSize = 12f,
                    maxLineWidth = 22f
                ),
                maxRowHeaderWidth
            ), getInstrumentColumnWidth()
        )
    }

    /**
     * Rounds up to the next multiple of ten: 83 gives 90, 80 stays 80, and -83 gives -70.
     */
    fun roundToTen(value: Int): Int {
        val remainder = value % 10
        return remainder.takeIf { it != 0 }?.let {
            value + (10 - remainder)

        } ?: value

    }

    /**
     * A non-empty table posts (true, false); an empty one posts (false, isPortfolio).
     */
    fun setTableViewVisibility(rowHeaderListCount: Int, isPortfolio: Boolean) {
        if (rowHeaderListCount > 0) {
            setTableViewVisibilityLD.postValue(Pair(true, false))
        } else {
            setTableViewVisibilityLD.postValue(Pair(false, isPortfolio))
        }
    }

    val bookmarksCount: Int
        get() = bookmarks.count()

    val fontScale: QFontScale
        get() = configManagerService.fontScale

    /**
     * Always reports on the "sec" column of the selected bookmark.
     */
    fun setCornerSortIcon() {
        val wrapper = MarketBookmarkWrapper(
            currentMarketBookmark,
            marketService,
            marketStreamService
        )
        setCornerIconLD.postValue(
            Pair(
                wrapper.isSortedForThisColumn(cornerColumnName),
                wrapper.marketBookmark.sortedType
            )
        )
    }

    /**
     * Only a code that resolves to a security model is added to the seen list and posted for
     * navigation.
     */
    fun getSecModelForInstrument(csCode: String) {
        val secModel = marketService.getSecParam(csCode)?.secModel
        secModel?.let {
            configManagerService.addSecToSeen(it.cSCode)
            goToInstrumentViewLD.postValue(csCode)
        }
    }

    /**
     * Makes every dot followed by at most one space end with exactly one space, then trims.
     * "Bid.Vol" becomes "Bid. Vol", and "Chg." stays "Chg.".
     */
    fun wordWrap(s: String): String = s.replace("""\. ?""".toRegex(), ". ").trim()

    /**
     * Only emits into trySaveConfig; the save itself runs in the collector started by book().
     */
    fun saveConfigs() {
        trySaveConfig.tryEmit(Unit)
    }
}
