/*
 * Shows one stop order, picked by its number, and the ordinary orders tied to it. The stop order
 * is read from the STOP_ORDER storage and refreshed through orderFlow and updateOrder, which
 * rereads it and posts to _mainDataLiveData. processAddItems, driven by Order updates on
 * addItemsFlow, gathers the orders under the stop order's stopNumber and coOrderNum from the ORDER
 * storage and posts to _addDataLiveData.
 */
package com.solnerix.quikandroidx.ui.main.orders

import com.solnerix.kmmcore.messageentities.inmessages.orders.orders.Order
import com.solnerix.kmmcore.messageentities.inmessages.orders.orders.StopOrder
import com.solnerix.kmmcore.messageentities.quikmessages.QUIKMessageIn
import com.solnerix.kmmcore.services.coroutinecontextservice.ICoroutineContextService
import com.solnerix.kmmcore.services.storageservice.IStorageService
import com.solnerix.kmmcore.services.storageservice.storages.customstorages.OrderStorage
import com.solnerix.kmmcore.services.storageservice.storages.customstorages.StopOrderStorage
import com.solnerix.kmmcore.services.subscriptionservice.AppEventFlow
import com.solnerix.kmmcore.services.subscriptionservice.ServerFlow
import com.solnerix.kmmcore.services.subscriptionservice.ServiceFlow
import com.solnerix.kmmcore.utils.onNewState
import com.solnerix.quikandroidx.di.services.authService.IAuthService
import com.solnerix.quikandroidx.di.services.configManagerService.IConfigManagerService
import com.solnerix.quikandroidx.di.services.portfolioandbookmarkService.IPortfolioAndBookmarkService
import kotlinx.coroutines.flow.Flow

class MiliStopOrderDetailViewModel(
    private val number: Long,
    portfolioAndBookmarkService: IPortfolioAndBookmarkService,
    storageService: IStorageService,
    configManagerService: IConfigManagerService,
    authService: IAuthService,
    ccs: ICoroutineContextService,
    eventFlow: AppEventFlow,
    serviceFlow: ServiceFlow,
    serverFlow: ServerFlow
) : CommonOrdersDetailViewModel<StopOrder, Order>(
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
     * A null here, from a failed as? cast, makes getOrderFromStorage return null.
     */
    override val ordersStorage = storageService.getStorage<StopOrder>(QUIKMessageIn.STOP_ORDER) as? StopOrderStorage
    override val orderFlow: Flow<StopOrder>?
        get() = serverFlow.onBehaviour(StopOrder::class)?.onNewState()

    private val simpleOrdersStorage: OrderStorage? =
        storageService.getStorage<Order>(QUIKMessageIn.ORDER) as? OrderStorage

    override val addItemsFlow: Flow<Order>?
        get() = serverFlow.onBehaviour(Order::class)?.onNewState()

    override fun processAddItems() {
        // With no stop order loaded yet, addItems is left as is and no signal is posted.
        val order = order ?: return
        // The list is rebuilt on each call, so an order that has left storage drops out. It holds
        // zero, one or two entries, in stopNumber then coOrderNum order. Example: stopNumber 10
        // stored and coOrderNum 11 missing gives [order 10]. If both fields hold the same number,
        // that order appears twice.
        addItems = buildList {
            simpleOrdersStorage?.orderByNumber?.get(order.stopNumber)?.let {
                add(it)
            }
            simpleOrdersStorage?.orderByNumber?.get(order.coOrderNum)?.let {
                add(it)
            }
        }
        _addDataLiveData.postValue(Unit)
    }

    /**
     * The incoming value is ignored, and the stop order is reread by number.
     */
    override fun updateOrder(new: StopOrder) {
        order = getOrderFromStorage()
        _mainDataLiveData.postValue(Unit)
    }

    override fun getOrderFromStorage(): StopOrder? = ordersStorage?.orderByNumber?.get(number)
}
