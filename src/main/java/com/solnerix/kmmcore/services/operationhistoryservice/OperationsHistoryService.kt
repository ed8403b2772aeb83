/*
 * Builds the operation history shown to the client by merging today's live trades from trade
 * storage with past trades from binary reports requested over the transport. A class model of
 * trade class type 11 triggers an AskRequestReports; an answer holding a report with transInfo
 * REPORT_DEAL stores the report's class code and id, enables history and, through setFirstRange,
 * sends one AskReport per client code for the last date range. Every successful binary report
 * answer, incoming trade or filter change runs updateItemList, which reads both storages, filters
 * trades by TradeFilters, groups them by date and then by uCode, and passes the map to the
 * notifier. No report request goes out until setClientCodes has supplied codes and
 * isRequestAvailable(true) has been called.
 */
package com.solnerix.kmmcore.services.operationhistoryservice

import com.solnerix.kmmcore.messageentities.inmessages.orders.orders.Trade
import com.solnerix.kmmcore.messageentities.inmessages.reports.AnswerBinaryReport
import com.solnerix.kmmcore.messageentities.inmessages.reports.AnswerRequestReports
import com.solnerix.kmmcore.messageentities.inmessages.reports.ReportTrade
import com.solnerix.kmmcore.messageentities.outmessages.reports.AskReport
import com.solnerix.kmmcore.messageentities.outmessages.reports.AskRequestReports
import com.solnerix.kmmcore.messageentities.outmessages.reports.ReportTFID
import com.solnerix.kmmcore.messageentities.quikmessages.QUIKMessageIn
import com.solnerix.kmmcore.services.coroutinecontextservice.CoroutineContextType
import com.solnerix.kmmcore.services.coroutinecontextservice.ICoroutineContextService
import com.solnerix.kmmcore.services.marketservice.ClassModel
import com.solnerix.kmmcore.services.marketservice.IMarketService
import com.solnerix.kmmcore.services.networkservice.old_transport.ITransport
import com.solnerix.kmmcore.services.operationhistoryservice.entity.HistoryTrade
import com.solnerix.kmmcore.services.storageservice.IStorageService
import com.solnerix.kmmcore.services.storageservice.storages.customstorages.ReportStorage
import com.solnerix.kmmcore.services.storageservice.storages.customstorages.TradeStorage
import com.solnerix.kmmcore.services.subscriptionservice.IBaseMessageProcessor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlin.ranges.LongRange

/**
 * The constructor strips only dashes from cst, so a cst that still carries a space-separated time
 * part gives currentDateLong 0, while setCurrentDate drops the time part first.
 */
class OperationsHistoryService(
    cst : String,
    private val storageService: IStorageService,
    private val marketService: IMarketService,
    private val transport : ITransport,
    private val notifier: IOperationsHistoryServiceNotifier,
    ccs: ICoroutineContextService,
    private val platform : String = "ANDROID"
) : IOperationsHistoryService, IOperationsHistoryServiceSubscriber {

    companion object {
        const val REPORT_SUCCESS = 0
        const val REPORT_DEAL = 18L

        const val BINARY_REPORT_TYPE = 1

        /**
         * Field ids for the four ReportTFID options built by getReportOptionsList: client, start
         * date, end date and language.
         */
        const val TFID_CLIENT = 40
        const val TFID_REPORT_START_DATE = 356
        const val TFID_REPORT_END_DATE = 357
        const val TFID_REPORT_LANGUAGE = 36

        const val FT_DATE = 5
        const val FT_CHAR = 0


        /**
         * Extra field flags passed with the end date (FF_SPLITFLAG) and the start date
         * (FF_MKTLIMIT) options.
         */
        const val FF_SPLITFLAG = 0x40000000L
        const val FF_MKTLIMIT = 0x00800000L
    }

    /**
     * The service acts as its own subscriber for incoming messages.
     */
    override val subscriber = this

    /**
     * Becomes true only when a request-reports answer contains a deal report; reset clears it.
     */
    private var isEnabled = false

    /**
     * Gates setFirstRange, so no initial report request is sent until this is set to true.
     */
    private var isRequestAvailable = false
    override fun isRequestAvailable(flag: Boolean) {
        isRequestAvailable= flag
    }

    private var messageProcessor: IBaseMessageProcessor? = null

    /**
     * A value of 0 means no range has been chosen yet, and getLastDates then falls back to the
     * current date.
     */
    private var lastStartDate: Long = 0L
    private var lastEndDate: Long = 0L

    private val serviceThread = ccs.getContext(CoroutineContextType.Calculate)
    /**
     * This is a var because reset cancels the scope and replaces it. The SupervisorJob keeps one
     * failing child from cancelling the others.
     */
    private var serviceScope = CoroutineScope(SupervisorJob() + serviceThread)

    private var currentDateString = cst
    /**
     * Turns "YYYY-MM-DD" into the number YYYYMMDD, or 0 if the result is not numeric.
     */
    private var currentDateLong = cst.replace("-", "").toLongOrNull() ?: 0L
    private val clientCodes = mutableListOf<String>()
    private var reportsClassCode = ""
    private var reportId = ""

    /**
     * Limits setFirstRange to one request until the next deal report answer or reset re-arms it.
     */
    private var isFirstAskEnabled = true

    private var tradeFilters = TradeFilters()

    /**
     * Requests are dropped silently while reportsClassCode is empty, that is, before a deal report
     * has been found.
     */
    private fun askReport(currentStartDate : Long, currentEndDate : Long, uCode : String) {
        if(reportsClassCode.isEmpty()) return

        val reportOptions = ArrayList<ReportTFID>()
        reportOptions.addAll(getReportOptionsList(uCode, currentStartDate.toString(), currentEndDate.toString()))

        val getMessage = AskReport(
            uCode,
            reportsClassCode, BINARY_REPORT_TYPE, reportId, reportOptions
        )
        transport.addMessageToSendQueue(getMessage)
    }

    /**
     * The label comes from the market service's security model when one exists, otherwise from the
     * report's own short name. Side 1 counts as buy. An empty search query matches every label,
     * while an empty operationsFilters matches nothing.
     */
    private fun checkFilter(reportTrade: ReportTrade, filters: TradeFilters): Boolean {
        val operation = marketService.getSecModel(reportTrade.cCode, reportTrade.sCode)?.let {
            "${it.sec.sname} (${it.sec.scode})"
        } ?: "${reportTrade.shortName} (${reportTrade.sCode})"

        val value = if(reportTrade.side == 1) "TRADE_BUY" else "TRADE_SELL"

        return (operation.lowercase().contains(filters.searchQuery.lowercase())) && filters.operationsFilters.contains(value)
    }

    /**
     * The date is the part of tradeDateTime before the first space, and trades with an empty date
     * part are dropped. The range limits only the collected dates; every dated trade goes into the
     * list, but trades whose dates fall outside the range never get a group.
     */
    private fun getAllDatesAndTrades(
        reports: Map<String, Set<ReportTrade>>,
        dateRange: LongRange?
    ): Pair<HashSet<String>, ArrayList<ReportTrade>> {
        val allDates = hashSetOf<String>()
        val allTrades = arrayListOf<ReportTrade>()
        reports.forEach {
            it.value.forEach { reportTrade ->
                val date = reportTrade.tradeDateTime.split(" ").getOrNull(0)
                if(!date.isNullOrEmpty()) {
                    if (dateRange != null) {
                        // "YYYY-MM-DD" becomes YYYYMMDD so it can be compared with the numeric
                        // range bounds.
                        val longDate = date.replace("-", "").toLongOrNull()
                        if (longDate != null && longDate in dateRange) {
                            allDates.add(date)
                        }
                    } else {
                        allDates.add(date)
                    }
                    allTrades.add(reportTrade)
                }
            }
        }
        return allDates to allTrades
    }

    override fun getCurrentDate(): String {
        return currentDateString
    }

    /**
     * Returns null when no uCode has a trade on this date that passes the filter, so
     * updateTradeList leaves the date out.
     */
    private fun getDateGroup(
        date: String,
        allUCodes: List<String>,
        allTrades: List<ReportTrade>,
        filters: TradeFilters
    ): Map<String, List<HistoryTrade>>? {
        val result = mutableMapOf<String, List<HistoryTrade>>()
        val tradesByDate = allTrades.filter {
            val cDate = it.tradeDateTime.split(" ").getOrNull(0) ?: it.tradeDateTime
            cDate == date
        }.let {
            arrayListOf<ReportTrade>().apply { addAll(it) }
        }

        allUCodes.forEach {uCode ->
            getUCodeGroup(uCode, tradesByDate, filters)?.let { result[uCode] = it }
        }

        return result.ifEmpty { null }
    }

    override fun getFilters(): TradeFilters = tradeFilters

    override fun getLastDates(): Pair<Long, Long> {
        val start = if(lastStartDate == 0L) currentDateLong else lastStartDate
        val end = if(lastEndDate == 0L) currentDateLong else lastEndDate
        return start to end
    }

    override fun getLastInfo() {
        updateItemList()
    }

    /**
     * Dates are sent as their numeric strings, e.g. YYYYMMDD. The language option uses field type
     * 4 and flag 8192 directly.
     */
    private fun getReportOptionsList(clientCode: String, startDate: String, endDate: String) = arrayListOf(
        ReportTFID(
            TFID_CLIENT,
            clientCode, FT_CHAR
        ),
        ReportTFID(
            TFID_REPORT_START_DATE,
            startDate, FT_DATE, FF_MKTLIMIT
        ),
        ReportTFID(
            TFID_REPORT_END_DATE,
            endDate, FT_DATE, FF_SPLITFLAG
        ),
        ReportTFID(
            TFID_REPORT_LANGUAGE,
            "R", 4, 8192L
        )
    )

    /**
     * If the storage is missing or is not a ReportStorage, the result is an empty map. Only the
     * "ANDROID" platform reads through getReports; any other platform uses getReportsSafety.
     */
    private fun getReports(): Map<String, Set<ReportTrade>> {
        val storage = storageService.getStorage<AnswerBinaryReport>(QUIKMessageIn.ANSWER_BINARY_REPORT) as? ReportStorage
        return if(platform == "ANDROID") {
            storage?.getReports() ?: emptyMap()
        } else {
            storage?.getReportsSafety() ?: emptyMap()
        }
    }

    override val scope: CoroutineScope
        get() = serviceScope

    /**
     * Trades are grouped by ucode, newest qtime first within each group. Group order follows
     * HashSet iteration, so it is not sorted. Returns null when no trade passes the filter.
     */
    private fun getTodayFromTrades(trades : List<Trade>, filters : TradeFilters) : LinkedHashMap<String, MutableList<HistoryTrade>>? {
        val result = linkedMapOf<String, MutableList<HistoryTrade>>()
        val uCodes = trades.map { it.ucode }.toHashSet()
        val sortedTrades = trades.sortedByDescending { it.qtime }

        uCodes.forEach {uCode ->
            val uCodeList = mutableListOf<HistoryTrade>()
            sortedTrades.forEach {
                if(it.ucode == uCode) {
                    HistoryTrade(trade = it).apply {
                        if(checkFilter(it, filters)) uCodeList.add(this)
                    }
                }
            }
            if(uCodeList.isNotEmpty()) result[uCode] = uCodeList
        }

        return if(result.isEmpty()) null else result
    }

    private fun getTrades(): List<Trade> {
        val storage = storageService.getStorage<Trade>(QUIKMessageIn.TRADE) as? TradeStorage
        return if(platform == "ANDROID") {
            storage?.getItems() ?: emptyList()
        } else {
            storage?.getItemsSafety() ?: emptyList()
        }
    }

    /**
     * Keeps the input order, which updateTradeList has already sorted newest first by
     * tradeDateTime.
     */
    private fun getUCodeGroup(
        uCode: String,
        trades: ArrayList<ReportTrade>,
        filters: TradeFilters
    ): List<HistoryTrade>? {
        val result = mutableListOf<HistoryTrade>()
        trades.forEach { trade ->
            if (trade.uCode == uCode) {
                HistoryTrade(reportTrade = trade).apply {
                    if (checkFilter(trade, filters)) result.add(this)
                }
            }
        }

        return result.ifEmpty { null }
    }

    override fun onAnswerBinaryReport(answerBinaryReport: AnswerBinaryReport) {
        answerBinaryReportProcessing(answerBinaryReport)
    }

    override fun onAnswerRequestReports(answerRequestReports: AnswerRequestReports) {
        answerRequestReportsProcessing(answerRequestReports)
    }

    override fun onClassModel(classModel: ClassModel) {
        // Only a trade class of type 11 triggers a request for the reports list of that class.
        if(classModel.tradeClass.type == 11) {
            val getMessage = AskRequestReports(
               classCode = classModel.tradeClass.ccode
            )

            transport.addMessageToSendQueue(getMessage)
        }
    }

    override fun onTrade(trade : Trade) {
        // The trade itself is ignored, and the whole list is rebuilt from storage.
        tradeProcessing()
    }

    /**
     * Отмена всех операция
     */
    override fun reset() {
        // The cancelled scope is replaced so that the scope property stays usable. lastStartDate,
        // lastEndDate, isRequestAvailable and the processor are kept.
        serviceScope.cancel()
        serviceScope = CoroutineScope(SupervisorJob() + serviceThread)

        currentDateString = ""
        currentDateLong = 0L

        clientCodes.clear()

        reportsClassCode = ""
        reportId = ""

        isEnabled = false

        isFirstAskEnabled = true

        tradeFilters = TradeFilters()
    }

    override fun setClientCodes(clientCodes: List<String>) {
        this.clientCodes.clear()
        this.clientCodes.addAll(clientCodes)
    }

    override fun setCurrentDate(dateString: String) {
        currentDateString = dateString
        // "YYYY-MM-DD hh:mm:ss" becomes YYYYMMDD; anything not numeric gives 0.
        currentDateLong = dateString.split(" ").getOrNull(0)?.replace("-", "")?.toLongOrNull() ?: 0L
    }

    override fun setFilters(filters: TradeFilters) {
        tradeFilters = filters
        // A filter change re-emits the list at once, without a new server request.
        getLastInfo()
    }

    override fun setFirstRange() {
        if(isRequestAvailable) {
            getLastDates().let {
                if(isFirstAskEnabled) {
                    setSelectRange(it.first, it.second)
                    isFirstAskEnabled = false
                }
            }
        }
    }

    override fun setProcessor(processor: IBaseMessageProcessor) {
        messageProcessor = processor
    }

    /**
     * One missing bound copies the other: (d, null) becomes d..d. The range is recorded even when
     * there are no client codes to request for.
     */
    override fun setSelectRange(startDate: Long?, endDate: Long?) {
        if (startDate == null && endDate == null) return
        val start = startDate ?: endDate ?: return
        val end = endDate ?: startDate ?: return

        lastStartDate = start
        lastEndDate = end

        clientCodes.forEach {
            askReport(start, end, it)
        }
    }

    override fun start() {
        messageProcessor?.start()
    }

    override fun killService() {
        // Unlike reset, the scope is not recreated here.
        serviceScope.cancel()
        messageProcessor?.stop()
        messageProcessor = null
    }

    override fun isOperationHistoryAvailable(): Boolean {
        return isEnabled
    }

    private fun tradeProcessing() {
        updateItemList()
    }

    private fun answerBinaryReportProcessing(answerBinaryReport: AnswerBinaryReport) {
        // Status 0 refreshes the list. Independently of that, a partial report that still has
        // trades raises an error.
        if(answerBinaryReport.status == REPORT_SUCCESS) {
            updateItemList()
        }
        if(answerBinaryReport.isFullReport == 0 && answerBinaryReport.tradesNum > 0) {
            notifier.fireError()
        }
    }

    private fun answerRequestReportsProcessing(answerRequestReports: AnswerRequestReports) {
        // The first report with transInfo REPORT_DEAL wins, and the others are ignored.
        val report = answerRequestReports.reports.find { it.transInfo == REPORT_DEAL }
        if(report != null) {
            reportsClassCode = answerRequestReports.classCode
            reportId = report.reportId
            isEnabled = true
            notifier.fireHistoryEnabled()
            // Re-arming lets this new answer trigger a fresh first request.
            isFirstAskEnabled = true
            setFirstRange()
        }
    }

    private fun updateItemList() {
        // If start is greater than end the range is empty, so no report dates and no live trades
        // are shown.
        val (start, end) = getLastDates()

        notifier.fireReportsUpdate(
            updateTradeList(
                getReports(),
                getTrades(),
                currentDateString,
                tradeFilters,
                start..end
            )
        )
    }

     /**
      * The result is keyed by date string and then by uCode. It is a LinkedHashMap, so today's
      * entry comes first, followed by report dates newest first.
      */
     private fun updateTradeList(
         reports : Map<String, Set<ReportTrade>>,
         trades : List<Trade>,
         currentDate : String,
         filters: TradeFilters,
         dateRange: LongRange?
     ): Map<String, Map<String, List<HistoryTrade>>> {
        val tempItemList = mutableMapOf<String, Map<String, List<HistoryTrade>>>()

        val datesAndTrades = getAllDatesAndTrades(reports, dateRange)

        val allDates = datesAndTrades.first.sortedByDescending { it }.toMutableList()
        val allTrades = datesAndTrades.second.sortedByDescending { it.tradeDateTime }
        val allUCodes = reports.keys.toList()

        // An empty currentDate becomes "0", giving serverDate 0, which is only inside a range that
        // contains 0.
        val serverDate = currentDate.ifEmpty { "0" }.split(" ")[0].replace("-", "").toLongOrNull()
        if(dateRange != null && trades.isNotEmpty() && serverDate != null) {
                if(serverDate in dateRange) {
                    getTodayFromTrades(trades, filters)?.let {
                        // Today's key is the full currentDate string. remove only drops the
                        // matching report date when currentDate has no time part, for example
                        // "YYYY-MM-DD" exactly.
                        tempItemList[currentDate] = it
                    }
                    allDates.remove(currentDate)
                }
        }

        // Sorting "YYYY-MM-DD" strings in descending order is chronological, newest first.
        allDates.forEach { date ->
            getDateGroup(date, allUCodes, allTrades, filters)?.let {
                tempItemList[date] = it
            }
        }

        return tempItemList
    }

    /**
     * A trade whose security is unknown to the market service is excluded. Any sell value other
     * than 1 counts as buy.
     */
    private fun checkFilter(trade: Trade, filters: TradeFilters): Boolean {
        val secModel = marketService.getSecModel(trade.ccode, trade.scode)
            ?: return false

        val sname = "${secModel.sec.sname} (${secModel.sec.scode})"
        val direction = if(trade.sell != 1) "TRADE_BUY" else "TRADE_SELL"
        return (sname.lowercase().contains(filters.searchQuery.lowercase())) && filters.operationsFilters.contains(direction)
    }
}
