/*
 * Exposes notification start answers and the notification service's active state to the UI through
 * LiveData. book() subscribes to two flows on the view model's scope. Each
 * NotificationsStartAnswers emission is filtered and posted to notificationsLD, and each
 * NotificationServiceStateChanged event re-posts isActive to enableSettingsLD. Filtering drops
 * type 8 and any notification whose order, stop order or security cannot be found in the storages
 * or the market service. Helper methods resolve a notification by sequence number and orders by
 * number.
 */
package com.solnerix.quikandroidx.ui.main.notifications

import androidx.lifecycle.MutableLiveData
import com.solnerix.kmmcore.messageentities.inmessages.notifications.NotificationStartAnswer
import com.solnerix.kmmcore.messageentities.inmessages.orders.orders.Order
import com.solnerix.kmmcore.messageentities.inmessages.orders.orders.StopOrder
import com.solnerix.kmmcore.messageentities.quikmessages.QUIKMessageIn
import com.solnerix.kmmcore.services.coroutinecontextservice.ICoroutineContextService
import com.solnerix.kmmcore.services.marketservice.IMarketService
import com.solnerix.kmmcore.services.notificationsservice.INotificationService
import com.solnerix.kmmcore.services.storageservice.IStorageService
import com.solnerix.kmmcore.services.storageservice.storages.IStorage
import com.solnerix.kmmcore.services.storageservice.storages.customstorages.OrderStorage
import com.solnerix.kmmcore.services.storageservice.storages.customstorages.StopOrderStorage
import com.solnerix.kmmcore.services.subscriptionservice.AppEventFlow
import com.solnerix.kmmcore.services.subscriptionservice.AppEvents
import com.solnerix.kmmcore.services.subscriptionservice.ServerFlow
import com.solnerix.kmmcore.services.subscriptionservice.ServiceFlow
import com.solnerix.kmmcore.utils.collect
import com.solnerix.quikandroidx.di.services.commonnotifyservice.NotificationsStartAnswers
import com.solnerix.quikandroidx.di.services.configManagerService.ConfigFilters
import com.solnerix.quikandroidx.di.services.configManagerService.IConfigManagerService
import com.solnerix.quikandroidx.ui.base.QBaseViewModel
import com.solnerix.quikandroidx.utils.ui.DB.SharedPreferencesSection
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

class NotificationsViewModel (private val notificationService: INotificationService,
                              private val marketService: IMarketService,
                              configManagerService: IConfigManagerService,
                              storageService: IStorageService,
    ccs: ICoroutineContextService, eventFlow: AppEventFlow, serviceFlow: ServiceFlow, serverFlow: ServerFlow): QBaseViewModel(ccs,eventFlow, serviceFlow, serverFlow) {
    val enableSettingsLD = MutableLiveData<Boolean>()
    val notificationsLD = MutableLiveData<ArrayList<NotificationStartAnswer>>()
    val configFilters: SharedPreferencesSection<ConfigFilters> = configManagerService.configFilters
    /**
     * Both storages may be null; every lookup below also casts them to the concrete storage type,
     * so a missing or differently typed storage makes lookups return null.
     */
    private val orderStorage: IStorage<Order>? = storageService.getStorage(QUIKMessageIn.ORDER)
    private val stopOrderStorage: IStorage<StopOrder>? = storageService.getStorage(QUIKMessageIn.STOP_ORDER)



    override fun book() {
        super.book()

        // For example, an emission of types [1, 8, 5] where order 1's number is not in
        // orderStorage leaves only the type 5 item, copied into a fresh ArrayList.
        serviceFlow.onBehaviour(NotificationsStartAnswers::class)?.map { notifications->
             ArrayList(notifications.filter{ it.type != 8 && isNotificationVisible(it)})
        }?.onEach {
            // postValue hands the list over to the main thread, so this works whatever dispatcher
            // the scope runs on.
            notificationsLD.postValue(it)

        }?.collect(scope)

        eventFlow.onBehaviour(AppEvents.NotificationServiceStateChanged::class)?.onEach{
            serviceStateChanged()
        }?.collect(scope)

    }

    // Type 1 refers to an order, 2 to a stop order, 3 to a security; any other type is always visible
    private val isNotificationVisible :(NotificationStartAnswer)->Boolean = { n->
        when (n.type) {
            // If orderStorage is null or not an OrderStorage, this evaluates to false and the
            // notification is hidden.
            1 -> (orderStorage as? OrderStorage)?.orderByNumber?.get(n.orderNum) != null
            2 -> (stopOrderStorage as? StopOrderStorage)?.orderByNumber?.get(n.stopOrderNum) != null
            3 -> marketService.getSecModel(n.classCode, n.secCode) != null
            else -> true
        }
    }
    /**
     * Searches the service's unfiltered list, so it can return notifications hidden from
     * notificationsLD, including type 8.
     */
    fun getNotification(number: Long): NotificationStartAnswer? = notificationService.notifications.find{it.seqNumber == number }

    /**
     * Returns null when the storage is absent, is not an OrderStorage, or lacks the number.
     */
    fun getOrderByNumber(orderNumber: Long): Order? = (orderStorage as? OrderStorage)?.orderByNumber?.get(orderNumber)
    fun getStopOrderByNumber(stopOrderNumber: Long): StopOrder? = (stopOrderStorage as? StopOrderStorage)?.orderByNumber?.get(stopOrderNumber)

    /**
     * Posts the service's current isActive flag rather than anything carried by the event.
     */
    fun serviceStateChanged(){
        enableSettingsLD.postValue(notificationService.isActive)
    }
}
