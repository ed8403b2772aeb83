/*
 * Shows the details of one trade, taken either from live trade storage by order number or from
 * report storage by report order number. book() finds the trade once and posts the first row list.
 * It then subscribes to server Trade and Order events, so the rows and the list of matching orders
 * are posted again on the service thread. getDetailItems() prefers the live trade over the report
 * trade and turns whichever is present into rows through TradeDetailGenerator.
 */
package com.solnerix.quikandroidx.ui.main.orders.detailed.tradeDetailed

import androidx.lifecycle.LiveData
import com.solnerix.kmmcore.messageentities.inmessages.reports.AnswerBinaryReport
import androidx.lifecycle.MutableLiveData
import com.solnerix.kmmcore.messageentities.inmessages.orders.orders.Order
import com.solnerix.kmmcore.messageentities.inmessages.orders.orders.Trade
import com.solnerix.kmmcore.messageentities.inmessages.reports.ReportTrade
import com.solnerix.kmmcore.messageentities.quikmessages.QUIKMessageIn
import com.solnerix.kmmcore.services.coroutinecontextservice.ICoroutineContextService
import com.solnerix.kmmcore.services.storageservice.IStorageService
import com.solnerix.kmmcore.services.storageservice.storages.customstorages.OrderStorage
import com.solnerix.kmmcore.services.storageservice.storages.customstorages.ReportStorage
import com.solnerix.kmmcore.services.storageservice.storages.customstorages.TradeStorage
import com.solnerix.kmmcore.services.subscriptionservice.AppEventFlow
import com.solnerix.kmmcore.services.subscriptionservice.ServerFlow
import com.solnerix.kmmcore.services.subscriptionservice.ServiceFlow
import com.solnerix.kmmcore.utils.collect
import com.solnerix.quikandroidx.di.services.portfolioandbookmarkService.IPortfolioAndBookmarkService
import com.solnerix.quikandroidx.ui.base.QBaseViewModel
import com.solnerix.quikandroidx.utils.QuikUtils
import kotlinx.coroutines.flow.onEach

class TradeDetailViewModel(
    private val orderNumber: Long,
    private val reportOrderNumber: Long,
    private val portfolioAndBookmarkService: IPortfolioAndBookmarkService,
    storageService: IStorageService,
    ccs: ICoroutineContextService,
    eventFlow: AppEventFlow,
    serviceFlow: ServiceFlow,
    serverFlow: ServerFlow,
) : QBaseViewModel(ccs, eventFlow, serviceFlow, serverFlow) {

    /**
     * Each storage is cast with as?, so a storage of another class gives null, and every later ?.
     * access through it does nothing.
     */
    private val ordersStorage: OrderStorage? =
        storageService.getStorage<Order>(QUIKMessageIn.ORDER) as? OrderStorage
    private val tradeStorage: TradeStorage? =
        storageService.getStorage<Trade>(QUIKMessageIn.TRADE) as? TradeStorage
    private val reportStorage: ReportStorage? =
        storageService.getStorage<AnswerBinaryReport>(QUIKMessageIn.ANSWER_BINARY_REPORT) as? ReportStorage

    /**
     * getDetailItems checks currentTrade first, so once it is set the report trade is not shown.
     */
    var currentTrade: Trade? = null
    var currentReportTrade: ReportTrade? = null

    /**
     * Receives the stored orders whose number equals currentTrade.nOrder after each Order event;
     * the list may be empty.
     */
    val updateOrdersLD = MutableLiveData<ArrayList<Order>>()

    private val _updateDataLD = MutableLiveData<ArrayList<Any>>()
    val updateDataLD: LiveData<ArrayList<Any>>
        get() = _updateDataLD

    override fun book() {
        super.book()

        // A number of zero means none was given: the lookup is skipped and the field stays null.
        if (orderNumber != 0L) {
            currentTrade = tradeStorage?.orderByNumber?.get(orderNumber)
        }

        if (reportOrderNumber != 0L) {
            currentReportTrade = reportStorage?.tradeByNumber(reportOrderNumber)
        }

        // Posted before subscribing, so rows exist even if no server event ever arrives.
        _updateDataLD.postValue(getDetailItems())

        // On any Trade event, scans all stored trades for the current trade's number and posts
        // rows for each match; while no live trade was found, as in the report-only case, nothing
        // happens.
        serverFlow.onBehaviour(Trade::class)?.onEach { item ->
            if (currentTrade == null) return@onEach

            tradeStorage?.orderByNumber?.values?.forEach { trade ->
                if (trade.number == currentTrade?.number) {
                    currentTrade = trade
                    _updateDataLD.postValue(getDetailItems())
                }
            }
        }?.collect(scope, serviceThread)

        // On any Order event, filters the stored orders by the current trade's order number and
        // posts the result.
        serverFlow.onBehaviour(Order::class)?.onEach { item ->
            ordersStorage?.orderByNumber?.values?.filter { order ->
                order.number == currentTrade?.nOrder
            }?.let { updateOrdersLD.postValue(ArrayList(it)) }
        }?.collect(scope, serviceThread)
    }

    /**
     * Example: with orderNumber 0 and reportOrderNumber 5 found in reportStorage, trade is null
     * and the report branch runs; with neither found, the list is empty.
     */
    fun getDetailItems(): ArrayList<Any> {
        val trade = currentTrade
        val reportTrade = currentReportTrade
        return when {
            trade != null ->
                TradeDetailGenerator.getDetailItems(trade, portfolioAndBookmarkService.getDisplayName(trade.ucode, trade.firm))
            reportTrade != null -> {
                // The firm passed to getDisplayName comes from the security's trade class, not
                // from the report trade; without a security model the list is empty.
                val secModel = QuikUtils.getSecModel(
                    reportTrade.cCode,
                    reportTrade.sCode
                )
                if (secModel != null){
                    return TradeDetailGenerator.getDetailItems(reportTrade, portfolioAndBookmarkService.getDisplayName(reportTrade.uCode, secModel.classModel.tradeClass.firmID))
                }
                return arrayListOf()
            }
            else -> arrayListOf()
        }
    }
}
