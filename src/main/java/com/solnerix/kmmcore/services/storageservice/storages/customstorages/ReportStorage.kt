/*
 * Stores binary report answers and indexes their trades two ways: by trade number, and grouped by
 * the report's ucode. addItem drops incomplete trades, stamps each remaining trade with the
 * report's ucode and records it in both maps. It then passes the whole report to the base Storage.
 * clearStorage resets the base storage and both maps.
 */
package com.solnerix.kmmcore.services.storageservice.storages.customstorages

import com.solnerix.kmmcore.messageentities.inmessages.reports.AnswerBinaryReport
import com.solnerix.kmmcore.messageentities.inmessages.reports.ReportTrade
import com.solnerix.kmmcore.services.storageservice.IStorageNotifier
import com.solnerix.kmmcore.services.storageservice.storages.Storage
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal class ReportStorage(
    private val serviceThread: CoroutineContext,
    notifier: IStorageNotifier
) : Storage<AnswerBinaryReport>(21072, serviceThread = serviceThread, notifier = notifier) {

    /**
     * Maps each ucode to the trades from all of its reports. LinkedHashSet keeps arrival order and
     * skips trades that ReportTrade equality treats as already present.
     */
    private val _reports = HashMap<String, MutableSet<ReportTrade>>()
    /**
     * Holds the last trade seen for each number; a repeated number overwrites the earlier trade.
     */
    private val _tradeByNumber = HashMap<Long, ReportTrade>()

    override fun clearStorage() {
        super.clearStorage()
        _reports.clear()
        _tradeByNumber.clear()
    }

    fun getReports(): Map<String, Set<ReportTrade>> = _reports
    fun getReportsSafety(): Map<String, Set<ReportTrade>> {
        return runBlocking(serviceThread) {
            _reports
        }
    }
    fun getTradeByNumber(): Map<Long, ReportTrade> = _tradeByNumber

    fun getTradeByNumberSafety(): Map<Long, ReportTrade> {
        return runBlocking(serviceThread) {
            _tradeByNumber
        }
    }
    /**
     * Reads the map on the caller's thread, while tradeByNumberFlow does the same lookup inside
     * serviceThread.
     */
    fun tradeByNumber(number: Long): ReportTrade? = getTradeByNumber()[number]
    fun tradeByNumberFlow(number: Long) : Flow<ReportTrade?> {
        return flow {
            emit(withContext(serviceThread) {
                getTradeByNumber()[number]
            })
        }
    }

    override fun addItem(item: AnswerBinaryReport, json: String?) {
        // Drops trades with a zero orderNum, a zero number or an empty sCode. For example, a
        // report with three trades where one has number 0 indexes only two.
        val trades = item.tradesList.filter { it.orderNum != 0L && it.number != 0L && it.sCode.isNotEmpty() }
        trades.forEach {
            // Changes the trade objects in place, so both maps hold trades that carry the report's
            // ucode.
            it.uCode = item.ucode
            _tradeByNumber[it.number] = it
        }

        // getOrPut creates the set on the first report for a ucode, so a report whose trades were
        // all filtered out still leaves an empty entry.
        _reports.getOrPut(item.ucode) { LinkedHashSet() }.addAll(trades)
        // The base storage receives the original report, including the trades filtered out above.
        super.addItem(item, json)
    }
}
