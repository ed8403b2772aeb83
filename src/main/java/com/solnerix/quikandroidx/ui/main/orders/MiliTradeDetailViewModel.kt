/*
 * Provides a trade's detail data to the shared order-detail view model. The trade is read from the
 * trade storage by number, and its parent order from the order storage becomes the one linked
 * item. Server updates for trades and orders arrive through the two flows below. Each trade update
 * rereads storage and signals the main data, while processAddItems fills addItems and signals the
 * added data.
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

class MiliTradeDetailViewModel(
    val number: Long,
    portfolioAndBookmarkService: IPortfolioAndBookmarkService,
    storageService: IStorageService,
    configManagerService: IConfigManagerService,
    authService: IAuthService,
    ccs: ICoroutineContextService,
    eventFlow: AppEventFlow,
    serviceFlow: ServiceFlow,
    serverFlow: ServerFlow
) : CommonOrdersDetailViewModel<Trade, Order>(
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
     * Both storages are cast with as?, so if the storage service returns another type the field is
     * null and every lookup below yields null.
     */
    override val ordersStorage: TradeStorage? =
        storageService.getStorage<Trade>(QUIKMessageIn.TRADE) as? TradeStorage
    val simpleOrdersStorage: OrderStorage? =
        storageService.getStorage<Order>(QUIKMessageIn.ORDER) as? OrderStorage

    override val addItemsFlow: Flow<Order>?
        get() {
            return (serverFlow.onBehaviour(Order::class))?.onNewState()
        }

    override val orderFlow: Flow<Trade>?
        get() {
            return (serverFlow.onBehaviour(Trade::class))?.onNewState()
        }

    override fun processAddItems() {
        // The trade's nOrder is the key into the order storage. If no order matches, addItems is
        // left unchanged, but the signal is still posted.
        val trade = order ?: return
        (simpleOrdersStorage?.orderByNumber?.get(trade.nOrder))?.let {
            addItems = listOf(
                it
            )
        }
        _addDataLiveData.postValue(Unit)
    }

    override fun getOrderFromStorage(): Trade? {
        return ordersStorage?.orderByNumber?.get(number)
    }

    override fun updateOrder(new: Trade) {
        // The passed trade is not used; the order is reread from storage by number, so it becomes
        // null if storage holds no entry.
        order = getOrderFromStorage()
        _mainDataLiveData.postValue(Unit)
    }
}
