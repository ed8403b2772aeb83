/*
 * Detail view model for one order, picked by number, together with its trades. Storages are
 * resolved once at construction. Order and trade updates come from server behaviour flows that the
 * base book() collects on the service thread. Each trade update rebuilds addItems by matching a
 * trade's nOrder to the order's detailInfoNumber. Each order update reloads the order from storage
 * by number.
 */
package com.solnerix.quikandroidx.ui.main.orders

import com.solnerix.kmmcore.messageentities.inmessages.orders.orders.Order
import com.solnerix.kmmcore.messageentities.inmessages.orders.orders.Trade
import com.solnerix.kmmcore.messageentities.quikmessages.QUIKMessageIn
import com.solnerix.kmmcore.services.coroutinecontextservice.ICoroutineContextService
import com.solnerix.kmmcore.services.storageservice.IStorageService
import com.solnerix.kmmcore.services.storageservice.storages.customstorages.OrderStorage
import com.solnerix.kmmcore.services.storageservice.storages.customstorages.TradeStorage
import com.solnerix.kmmcore.services.subscriptionservice.AppEventFlow
import com.solnerix.kmmcore.services.subscriptionservice.ServerFlow
import com.solnerix.kmmcore.services.subscriptionservice.ServiceFlow
import com.solnerix.kmmcore.utils.onNewState
import com.solnerix.quikandroidx.di.services.authService.IAuthService
import com.solnerix.quikandroidx.di.services.configManagerService.IConfigManagerService
import com.solnerix.quikandroidx.di.services.portfolioandbookmarkService.IPortfolioAndBookmarkService

import kotlinx.coroutines.flow.Flow

class MiliOrderDetailViewModel(private val number: Long,
                               portfolioAndBookmarkService: IPortfolioAndBookmarkService,
                               storageService: IStorageService,
                               configManagerService: IConfigManagerService,
                               authService: IAuthService,
                               ccs: ICoroutineContextService,
                               eventFlow: AppEventFlow,
                               serviceFlow: ServiceFlow,
                               serverFlow: ServerFlow): CommonOrdersDetailViewModel<Order, Trade>
        (portfolioAndBookmarkService, storageService, configManagerService, authService, ccs, eventFlow, serviceFlow, serverFlow) {

    override val ordersStorage: OrderStorage?
    private val tradesStorage: TradeStorage?

    init {
        // A failed cast or a missing storage leaves the field null, and every later lookup through
        // it then yields null or nothing.
        ordersStorage = storageService.getStorage<Order>(QUIKMessageIn.ORDER) as? OrderStorage
        tradesStorage = storageService.getStorage<Trade>(QUIKMessageIn.TRADE) as? TradeStorage
    }

    /**
     * The getter builds a new flow on each read; the base book() reads it once per call.
     */
    override val addItemsFlow: Flow<Trade>?
        get() = serverFlow.onBehaviour(Trade::class)?.onNewState()

    override val orderFlow: Flow<Order>?
        get() = serverFlow.onBehaviour(Order::class)?.onNewState()

    /**
     * When no order is loaded yet, observers are signalled even if the trade storage is absent.
     */
    override fun processAddItems() {
        if (order == null) {
            _addDataLiveData.postValue(Unit)
        }
        // Runs only when the trade storage and its items exist. The filter keeps the trades whose
        // nOrder equals order's detailInfoNumber, and a second signal follows.
        tradesStorage?.items?.let { items ->
            addItems = items.filter { it.nOrder == order?.detailInfoNumber }
            _addDataLiveData.postValue(Unit)
        }
    }

    /**
     * Ignores new and re-reads storage by number, so the shown order is whatever storage holds at
     * this moment.
     */
    override fun updateOrder(new: Order) {
        order = getOrderFromStorage()
        _mainDataLiveData.postValue(Unit)
    }

    /**
     * Null when the order storage is missing or holds no order with this number.
     */
    override fun getOrderFromStorage(): Order? {
        return ordersStorage?.orderByNumber?.get(number)
    }
}
