/*
 * Tracks one stop order, picked by its number, for a detail screen and republishes it and its
 * linked orders through LiveData. When book runs, it reads the stop order from storage, then
 * collects three server flows on the service thread. Stop order updates repost the matching stored
 * entry. Order updates post the orders linked to it. A NotificationStartAnswer reposts the current
 * value. Storage reads go through the two getter methods, which return an empty map when the
 * storage is missing or has another type.
 */
package com.solnerix.quikandroidx.ui.main.orders.detailed.stopOrderDetailed

import androidx.lifecycle.MutableLiveData

import com.solnerix.kmmcore.messageentities.inmessages.notifications.NotificationStartAnswer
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
import com.solnerix.kmmcore.utils.collect
import com.solnerix.quikandroidx.di.services.authService.IAuthService
import com.solnerix.quikandroidx.di.services.configManagerService.IConfigManagerService
import com.solnerix.quikandroidx.di.services.portfolioandbookmarkService.IPortfolioAndBookmarkService
import com.solnerix.quikandroidx.ui.base.QBaseViewModelWith2FA

import kotlinx.coroutines.flow.onEach

/**
 * orderNumber is the key looked up in the stop order storage's orderByNumber map.
 */
class StopOrderDetailViewModel(
    private val orderNumber: Long,
    private val portfolioAndBookmarkService: IPortfolioAndBookmarkService,
    authService: IAuthService,
    private val storageService: IStorageService,
    private val configManagerService: IConfigManagerService,
    ccs : ICoroutineContextService,
    eventFlow: AppEventFlow,
    serviceFlow: ServiceFlow,
    serverFlow: ServerFlow,
) : QBaseViewModelWith2FA(ccs, authService, eventFlow,serviceFlow,serverFlow) {

    /**
     * The safe cast yields null if the storage is not a StopOrderStorage, and book then leaves
     * currentStopOrder null.
     */
    private val stopOrdersStorage = storageService.getStorage<StopOrder>(QUIKMessageIn.STOP_ORDER) as? StopOrderStorage
    /**
     * Assigned only in book, so later updates change the posted value but not this field.
     */
    var currentStopOrder: StopOrder? = null
    val showStopOrderLD = MutableLiveData<StopOrder>()
    val showOrdersLD = MutableLiveData<ArrayList<Order>>()

    override fun book() {
        super.book()
        // getOrElse returns null for an unknown number, so nothing is posted and the stop order
        // flow below returns early on every event.
        currentStopOrder = stopOrdersStorage?.orderByNumber?.getOrElse(orderNumber){null}
        currentStopOrder?.let { showStopOrderLD.postValue(it) }
        serverFlow.onBehaviour(StopOrder::class)?.onEach {
            if (currentStopOrder==null) return@onEach
            // Scans every stored stop order and posts each one whose number matches, reading fresh
            // storage on each event.
            getStopOrdersFromStorage().values.forEach {
                if (it.number == currentStopOrder?.number) {
                    showStopOrderLD.postValue(it)
                }
            }
        }?.collect(scope,serviceThread)

        serverFlow.onBehaviour(Order::class)?.onEach {
            if (currentStopOrder==null) showOrdersLD.postValue(arrayListOf())
            showOrdersLD.postValue(
                ArrayList(getOrdersFromStorage().values.filter {
                    // A stop order with stopNumber 5 and coOrderNum 9 keeps only the orders
                    // numbered 5 and 9.
                    it.number == currentStopOrder?.stopNumber || it.number == currentStopOrder?.coOrderNum
                })
            )
        }?.collect(scope,serviceThread)

        // Reposts the unchanged stop order so observers receive it again.
        serverFlow.onBehaviour(NotificationStartAnswer::class)?.onEach{
            currentStopOrder?.let { showStopOrderLD.postValue(it) }
        }?.collect(scope,serviceThread)
    }

    fun getDisplayName(ucode: String, firmId: String): String {
        return portfolioAndBookmarkService.getDisplayName(ucode, firmId)
    }

    /**
     * Looks the storage up anew on each call and falls back to an empty map.
     */
    fun getOrdersFromStorage() : Map<Long,Order>{
        return (storageService.getStorage<Order>(QUIKMessageIn.ORDER) as? OrderStorage)?.orderByNumber ?: emptyMap()
    }

    fun getStopOrdersFromStorage() : Map<Long, StopOrder> {
        return (storageService.getStorage<StopOrder>(QUIKMessageIn.STOP_ORDER) as? StopOrderStorage)?.orderByNumber ?: emptyMap()
    }

    fun getAskConfEnable() = configManagerService.askConfEnable
    fun setAskConfEnable(value : Boolean) {}
}
