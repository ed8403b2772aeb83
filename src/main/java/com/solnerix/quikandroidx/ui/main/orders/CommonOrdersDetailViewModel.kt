/*
 * Base view model for an order detail screen that holds the current order (M) and a list of
 * related items (A), and signals screens through two Unit LiveData streams. book() loads the order
 * from storage, posts a main-data signal, then starts three collections in scope: server
 * notification answers, order updates and related-item updates. Subclasses supply the storage
 * lookup, how an update is applied and the two flows. When a flow is null, book() starts no
 * collection for it.
 */
package com.solnerix.quikandroidx.ui.main.orders

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.solnerix.kmmcore.messageentities.inmessages.notifications.NotificationStartAnswer
import com.solnerix.kmmcore.messageentities.inmessages.orders.orders.DetailInfoItem
import com.solnerix.kmmcore.messageentities.inmessages.orders.orders.Trade
import com.solnerix.kmmcore.messageentities.quikmessages.QUIKMessageIn
import com.solnerix.kmmcore.services.coroutinecontextservice.ICoroutineContextService
import com.solnerix.kmmcore.services.storageservice.IStorageService
import com.solnerix.kmmcore.services.storageservice.storages.IStorage
import com.solnerix.kmmcore.services.storageservice.storages.customstorages.TradeStorage
import com.solnerix.kmmcore.services.subscriptionservice.AppEventFlow
import com.solnerix.kmmcore.services.subscriptionservice.ServerFlow
import com.solnerix.kmmcore.services.subscriptionservice.ServiceFlow
import com.solnerix.kmmcore.utils.collect
import com.solnerix.quikandroidx.di.services.authService.IAuthService
import com.solnerix.quikandroidx.di.services.configManagerService.IConfigManagerService
import com.solnerix.quikandroidx.di.services.portfolioandbookmarkService.IPortfolioAndBookmarkService
import com.solnerix.quikandroidx.ui.base.QBaseViewModelWith2FA

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.onEach

abstract class CommonOrdersDetailViewModel<
        M : DetailInfoItem,
        A : DetailInfoItem>(
                      private val portfolioAndBookmarkService: IPortfolioAndBookmarkService,
                      private val storageService: IStorageService,
                      private val configManagerService: IConfigManagerService,
                      authService: IAuthService,
                      ccs: ICoroutineContextService,
                      eventFlow: AppEventFlow,
                      serviceFlow: ServiceFlow,
                      serverFlow: ServerFlow
) : QBaseViewModelWith2FA(ccs, authService, eventFlow, serviceFlow, serverFlow) {

    /**
     * Star-projected, so the base class never reads items from it directly; subclasses narrow it
     * to their concrete storage type.
     */
    abstract val ordersStorage : IStorage<*>?
    abstract fun getOrderFromStorage() : M?
    abstract fun updateOrder(new: M)
    /**
     * Null by default, so book() skips the order subscription unless a subclass overrides this
     * getter.
     */
    open val orderFlow : Flow<M>? get() = null
    open val addItemsFlow : Flow<A>? get() = null

    /**
     * Filled by book() and by subclass updates; stays null while storage has no matching order.
     */
    var order: M? = null
    var addItems : List<A> = emptyList()

    /**
     * Carries only Unit: observers re-read order or addItems when it fires, and postValue lets the
     * background collectors signal from any thread.
     */
    val _mainDataLiveData: MutableLiveData<Unit> = MutableLiveData()
    val _addDataLiveData: MutableLiveData<Unit> = MutableLiveData()
    val addDataLiveData : LiveData<Unit>
        get() { return _addDataLiveData }
    val mainDataLiveData : LiveData<Unit>
        get() { return _mainDataLiveData }

    val askConfEnable: Boolean
        get() = configManagerService.askConfEnable

    fun getDisplayName(ucode: String, firm: String): String {
        return portfolioAndBookmarkService.getDisplayName(ucode, firm)
    }

    /**
     * Call order matters: the order is loaded before eventHandler() so the first main-data signal
     * already sees it, and before the filter below so the filter can compare numbers.
     */
    override fun book() {
        super.book()
        order = getOrderFromStorage()
        eventHandler()
        // Every NotificationStartAnswer from the server re-posts the main-data signal without
        // reloading the order.
        serverFlow.onBehaviour(NotificationStartAnswer::class)
            ?.onEach {
                 eventHandler()
            }
            ?.collect(scope)

        // Keeps only updates for the shown order; while order is still null, storage is queried
        // again on each item, so an order stored after book() can still match.
        orderFlow?.filter { (order ?: getOrderFromStorage())?.detailInfoNumber == it.detailInfoNumber }
            ?.onEach { updateOrder(it) }
            ?.collect(scope, serviceThread)

        // The emitted item itself is not passed on: processAddItems() must read its data from
        // elsewhere.
        addItemsFlow?.onEach {
                processAddItems()
            }
            ?.collect(scope, serviceThread)
    }

    fun eventHandler(){
        _mainDataLiveData.postValue(Unit)
    }

    /**
     * No-op by default, so related-item updates are ignored unless a subclass overrides this.
     */
    open fun processAddItems() {

    }

    /**
     * Returns every trade in the trade storage, not only this order's. Returns an empty list when
     * the storage is absent or is not a TradeStorage.
     */
    fun getTrades() : List<Trade> {
        return (storageService.getStorage<Trade>(QUIKMessageIn.TRADE) as? TradeStorage)?.orderByNumber?.values?.toList() ?: emptyList()
    }

}
