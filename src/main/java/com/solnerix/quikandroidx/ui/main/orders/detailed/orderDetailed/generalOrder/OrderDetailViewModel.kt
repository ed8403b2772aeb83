/*
 * Backs a detail screen for one order, chosen by orderNumber, and keeps it current. book loads the
 * order from the order storage, posts an initial redraw signal, then subscribes to three server
 * flows. Start notifications and matching order updates post to updateDataLD. Trade messages
 * rebuild this order's trade list into showTradesLD. The shared order field links these paths,
 * because both the trade filter and the order-update check read it.
 */
package com.solnerix.quikandroidx.ui.main.orders.detailed.orderDetailed.generalOrder

import androidx.lifecycle.MutableLiveData

import com.solnerix.kmmcore.messageentities.inmessages.notifications.NotificationStartAnswer
import com.solnerix.kmmcore.messageentities.inmessages.orders.orders.Order
import com.solnerix.kmmcore.messageentities.inmessages.orders.orders.Trade
import com.solnerix.kmmcore.messageentities.quikmessages.QUIKMessageIn
import com.solnerix.kmmcore.services.coroutinecontextservice.ICoroutineContextService
import com.solnerix.kmmcore.services.storageservice.IStorageService
import com.solnerix.kmmcore.services.storageservice.storages.IStorage
import com.solnerix.kmmcore.services.storageservice.storages.customstorages.OrderStorage
import com.solnerix.kmmcore.services.storageservice.storages.customstorages.TradeStorage
import com.solnerix.kmmcore.services.subscriptionservice.AppEventFlow
import com.solnerix.kmmcore.services.subscriptionservice.ServerFlow
import com.solnerix.kmmcore.services.subscriptionservice.ServiceFlow
import com.solnerix.kmmcore.utils.collect
import com.solnerix.quikandroidx.di.services.authService.IAuthService
import com.solnerix.quikandroidx.di.services.configManagerService.IConfigManagerService
import com.solnerix.quikandroidx.di.services.portfolioandbookmarkService.IPortfolioAndBookmarkService
import com.solnerix.quikandroidx.ui.base.QBaseViewModelWith2FA

import kotlinx.coroutines.flow.onEach

class OrderDetailViewModel(
    val orderNumber: Long,
    val portfolioAndBookmarkService: IPortfolioAndBookmarkService,
    authService: IAuthService,
    val storageService: IStorageService,
    val configManagerService: IConfigManagerService,
    ccs: ICoroutineContextService,
    eventFlow: AppEventFlow,
    serviceFlow: ServiceFlow,
    serverFlow: ServerFlow
) : QBaseViewModelWith2FA(ccs, authService, eventFlow, serviceFlow, serverFlow) {

    /**
     * Stays null until book runs, or if the storage has no entry for orderNumber.
     */
    var order: Order? = null
    /**
     * Carries no data; each post only tells observers to reread order.
     */
    val updateDataLD = MutableLiveData<Unit>()
    val showTradesLD = MutableLiveData<ArrayList<Trade>>()
    /**
     * The setter drops its value, so reads always come from configManagerService.
     */
    var askConfEnable: Boolean
        get() = configManagerService.askConfEnable
        set(enable) {}

    val ordersStorage: IStorage<Order>? = storageService.getStorage<Order>(QUIKMessageIn.ORDER)

    override fun book() {
        super.book()
        // The cast reaches the orderByNumber index; if the storage is missing or of another type,
        // order stays null.
        order =
            (ordersStorage as? OrderStorage)?.orderByNumber?.get(orderNumber)

        // Gives the view its first redraw without waiting for a server message.
        eventHandler()

        serverFlow
            .onBehaviour<NotificationStartAnswer>()
            ?.onEach {
                eventHandler()
            }?.collect(scope)

        serverFlow
            .onBehaviour<Order>()
            ?.onEach {
                // Messages without a newState are skipped.
                it.newState?.apply {
                    orderDetailModel(this)
                }
            }?.collect(scope)

        serverFlow
            .onBehaviour<Trade>()
            ?.onEach {
                if (order == null) showTradesLD.postValue(ArrayList())
                // The whole list is rebuilt from storage on each trade message. For example, if
                // stored trades belong to orders 5, 7 and 5 and order 5 is held, two trades are
                // posted.
                showTradesLD.postValue(ArrayList(getTrades().filter {
                    it.nOrder == order?.number
                }))
            }?.collect(scope, serviceThread)
    }

    fun eventHandler() {
        // run {} yields Unit, so a bare change signal is posted.
        updateDataLD.postValue(run { })
    }

    fun getDisplayName(ucode: String, firm: String): String {
        return portfolioAndBookmarkService.getDisplayName(ucode, firm)
    }

    fun getTrades(): List<Trade> {
        // The storage is looked up on each call. The result is an empty list when no TradeStorage
        // is found.
        return (storageService.getStorage<Trade>(QUIKMessageIn.TRADE) as? TradeStorage)
            ?.orderByNumber?.values?.toList() ?: listOf()
    }

    fun orderDetailModel(newState: Order) {
        // Updates for other orders are ignored, as are any updates arriving while order is null.
        if (order != null && newState.number == order?.number) {
            // The order is reread from storage by orderNumber instead of being taken from
            // newState.
            order = (ordersStorage as? OrderStorage)?.orderByNumber?.get(orderNumber)
            updateDataLD.postValue(run { })
        }
    }
}
