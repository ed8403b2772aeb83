/*
 * Shows one trade taken from binary report data, looked up by its number, together with the
 * ordinary order stored under that trade's number. The trade comes from the ANSWER_BINARY_REPORT
 * storage and the linked order from the ORDER storage. updateOrder rereads the trade and posts to
 * _mainDataLiveData, while processAddItems, driven by addItemsFlow, looks up the order and posts
 * to _addDataLiveData.
 */
package com.solnerix.quikandroidx.ui.main.orders

import com.solnerix.kmmcore.services.storageservice.storages.IStorage
import com.solnerix.kmmcore.messageentities.inmessages.orders.orders.Order
import com.solnerix.kmmcore.messageentities.inmessages.reports.AnswerBinaryReport
import com.solnerix.kmmcore.messageentities.inmessages.reports.ReportTrade
import com.solnerix.kmmcore.messageentities.quikmessages.QUIKMessageIn
import com.solnerix.kmmcore.services.coroutinecontextservice.ICoroutineContextService
import com.solnerix.kmmcore.services.storageservice.IStorageService
import com.solnerix.kmmcore.services.storageservice.storages.customstorages.OrderStorage
import com.solnerix.kmmcore.services.storageservice.storages.customstorages.ReportStorage
import com.solnerix.kmmcore.services.subscriptionservice.AppEventFlow
import com.solnerix.kmmcore.services.subscriptionservice.ServerFlow
import com.solnerix.kmmcore.services.subscriptionservice.ServiceFlow
import com.solnerix.kmmcore.utils.onNewState
import com.solnerix.quikandroidx.di.services.authService.IAuthService
import com.solnerix.quikandroidx.di.services.configManagerService.IConfigManagerService
import com.solnerix.quikandroidx.di.services.portfolioandbookmarkService.IPortfolioAndBookmarkService
import kotlinx.coroutines.flow.Flow

class MiliReportTradeDetailViewModel(
    private val number: Long,
    portfolioAndBookmarkService: IPortfolioAndBookmarkService,
    storageService: IStorageService,
    configManagerService: IConfigManagerService,
    authService: IAuthService,
    ccs: ICoroutineContextService,
    eventFlow: AppEventFlow,
    serviceFlow: ServiceFlow,
    serverFlow: ServerFlow
) :
    CommonOrdersDetailViewModel<ReportTrade, Order>(
        portfolioAndBookmarkService,
        storageService,
        configManagerService,
        authService,
        ccs,
        eventFlow,
        serviceFlow,
        serverFlow
    ) {

    /**
     * Kept under the general IStorage type. getOrderFromStorage casts it to ReportStorage and gets
     * null when it is another kind.
     */
    override val ordersStorage: IStorage<AnswerBinaryReport>? =
        storageService.getStorage<AnswerBinaryReport>(QUIKMessageIn.ANSWER_BINARY_REPORT)

    private val simpleOrdersStorage: OrderStorage? =
        storageService.getStorage<Order>(QUIKMessageIn.ORDER) as? OrderStorage

    override val addItemsFlow: Flow<Order>?
        get() = serverFlow.onBehaviour(Order::class)?.onNewState()

    /**
     * Example: a trade with number 42 gives addItems = [order 42] when that order is stored. When
     * it is not stored, addItems keeps its previous value but a signal is still posted.
     */
    override fun processAddItems() {
        // With no trade loaded yet, nothing is looked up and no signal is posted.
        val order = order ?: return
        simpleOrdersStorage?.orderByNumber?.get(order.number)?.let {
            addItems = listOf(it)
        }
        _addDataLiveData.postValue(Unit)
    }

    /**
     * The incoming report is ignored, and the trade is reread by number.
     */
    override fun updateOrder(new: ReportTrade) {
        order = getOrderFromStorage()
        _mainDataLiveData.postValue(Unit)
    }

    override fun getOrderFromStorage(): ReportTrade? = (ordersStorage as? ReportStorage)?.tradeByNumber(number)
}
