/*
 * Shows one POS order, picked by its number, and keeps it current. The order is read from the POS
 * order storage by number. Each value arriving on orderFlow makes updateOrder reread storage and
 * post a signal on _mainDataLiveData, after which observers read the refreshed order. The
 * remaining services are passed to the shared detail base unchanged.
 */
package com.solnerix.quikandroidx.ui.main.orders

import com.solnerix.kmmcore.messageentities.inmessages.orders.orders.POSOrder
import com.solnerix.kmmcore.messageentities.quikmessages.QUIKMessageIn
import com.solnerix.kmmcore.services.coroutinecontextservice.ICoroutineContextService
import com.solnerix.kmmcore.services.storageservice.IStorageService
import com.solnerix.kmmcore.services.storageservice.storages.customstorages.POSOrderStorage
import com.solnerix.kmmcore.services.subscriptionservice.AppEventFlow
import com.solnerix.kmmcore.services.subscriptionservice.ServerFlow
import com.solnerix.kmmcore.services.subscriptionservice.ServiceFlow
import com.solnerix.kmmcore.utils.onNewState
import com.solnerix.quikandroidx.di.services.authService.IAuthService
import com.solnerix.quikandroidx.di.services.configManagerService.IConfigManagerService
import com.solnerix.quikandroidx.di.services.portfolioandbookmarkService.IPortfolioAndBookmarkService
import kotlinx.coroutines.flow.Flow

class MiliPOSOrderDetailViewModel(
    private val number: Long,
    portfolioAndBookmarkService: IPortfolioAndBookmarkService,
    storageService: IStorageService,
    configManagerService: IConfigManagerService,
    authService: IAuthService,
    ccs: ICoroutineContextService,
    eventFlow: AppEventFlow,
    serviceFlow: ServiceFlow,
    serverFlow: ServerFlow
) : CommonOrdersDetailViewModel<POSOrder, POSOrder>(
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
     * The as? cast yields null when the registered storage is not a POSOrderStorage, and
     * getOrderFromStorage then returns null instead of throwing.
     */
    override val ordersStorage: POSOrderStorage? =
        storageService.getStorage<POSOrder>(QUIKMessageIn.POS_ORDER) as? POSOrderStorage

    override val orderFlow: Flow<POSOrder>?
        get() = serverFlow.onBehaviour(POSOrder::class)?.onNewState()

    /**
     * The pushed value is not used. The order is reread by number, so it shows whatever storage
     * now holds rather than the message itself.
     */
    override fun updateOrder(new: POSOrder) {
        order = getOrderFromStorage()
        _mainDataLiveData.postValue(Unit)
    }

    override fun getOrderFromStorage(): POSOrder? = ordersStorage?.orderByNumber?.get(number)
}
