/*
 * Backs the detail screen of one POS order, chosen by number. book reads that order from the POS
 * order storage into posOrder, then collects server flows on the view model's scope. Each time
 * notifications start, or an update arrives for the same order number, it posts to updateDataLD so
 * the view re-reads posOrder. posOrder stays null until book runs.
 */
package com.solnerix.quikandroidx.ui.main.orders.detailed.orderDetailed.posOrder

import androidx.lifecycle.MutableLiveData

import com.solnerix.kmmcore.messageentities.inmessages.notifications.NotificationStartAnswer
import com.solnerix.kmmcore.messageentities.inmessages.orders.orders.POSOrder
import com.solnerix.kmmcore.messageentities.quikmessages.QUIKMessageIn
import com.solnerix.kmmcore.services.coroutinecontextservice.ICoroutineContextService
import com.solnerix.kmmcore.services.storageservice.IStorageService
import com.solnerix.kmmcore.services.storageservice.storages.IStorage
import com.solnerix.kmmcore.services.storageservice.storages.customstorages.POSOrderStorage
import com.solnerix.kmmcore.services.subscriptionservice.AppEventFlow
import com.solnerix.kmmcore.services.subscriptionservice.ServerFlow
import com.solnerix.kmmcore.services.subscriptionservice.ServiceFlow
import com.solnerix.kmmcore.utils.collect
import com.solnerix.quikandroidx.di.oldServices.LifetimeProperty
import com.solnerix.quikandroidx.di.services.authService.IAuthService
import com.solnerix.quikandroidx.di.services.configManagerService.IConfigManagerService
import com.solnerix.quikandroidx.di.services.portfolioandbookmarkService.IPortfolioAndBookmarkService
import com.solnerix.quikandroidx.ui.base.QBaseViewModelWith2FA

import kotlinx.coroutines.flow.onEach

class PosOrderDetailViewModel(
    private val orderNumber : Long,
    private val portfolioAndBookmarkService : IPortfolioAndBookmarkService,
    private val configManagerService : IConfigManagerService,
    authService: IAuthService,
    storageService : IStorageService,
    ccs : ICoroutineContextService,
    eventFlow: AppEventFlow,
    serviceFlow: ServiceFlow,
    serverFlow : ServerFlow
) : QBaseViewModelWith2FA(ccs, authService, eventFlow, serviceFlow, serverFlow) {
    /**
     * Stays null if the storage is not a POSOrderStorage or holds no order with orderNumber.
     */
    var posOrder: LifetimeProperty<POSOrder?> = LifetimeProperty(
        "PosOrderDetailView",
        "posOrder",
        null
    )
    /**
     * Carries no data: each posted Unit only tells observers to redraw from posOrder. postValue
     * allows it to be set from a coroutine off the main thread.
     */
    val updateDataLD: MutableLiveData<Unit> = MutableLiveData()

    private val posOrdersStorage: IStorage<POSOrder>? =
        storageService.getStorage<POSOrder>(QUIKMessageIn.POS_ORDER)

    override fun book() {
        super.book()

        posOrder.value = (posOrdersStorage as? POSOrderStorage)?.orderByNumber?.get(orderNumber)

        // Signals once right away, so the view draws the order loaded above without waiting for a
        // server event.
        eventHandler()

        serverFlow.onBehaviour(NotificationStartAnswer::class)?.onEach {
            eventHandler()
        }?.collect(scope)

        // A null newState is skipped, and orderDetailModel drops updates for other order numbers.
        serverFlow.onBehaviour(POSOrder::class)?.onEach { data ->
            data.newState?.let { posOrder -> orderDetailModel(posOrder) }
        }?.collect(scope)
    }

    fun eventHandler() {
        updateDataLD.postValue(Unit)
    }

    /**
     * The setter discards the value, so reads always come from configManagerService.
     */
    var askConfEnable: Boolean
        get() = configManagerService.askConfEnable
        set(value) {}

    fun getDisplayName(ucode: String, firm: String): String {
        return portfolioAndBookmarkService.getDisplayName(ucode, firm)
    }

    fun orderDetailModel(posOrder: POSOrder) {
        if (posOrder.number == orderNumber) {
            // Reloads from storage rather than using the passed object, so the screen shows what
            // the storage holds for this number.
            this.posOrder.value = (posOrdersStorage as? POSOrderStorage)?.orderByNumber?.get(orderNumber)
            updateDataLD.postValue(Unit)
        }
    }
}
