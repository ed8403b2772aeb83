/*
 * Keeps snapshot lists of orders, POS orders, stop orders and trades copied from storage, and
 * publishes the list for the active tab through showOrdersLD together with filterSettings. After
 * book runs, each server emission for a type reloads that type's whole snapshot and republishes it
 * only when the active tab shows that type. Until then, the lists hold what storage had when the
 * view model was built. Tab, filter and search callbacks from the UI change filterSettings first
 * and then call showOrders. getOrderWrapper looks up a single entry by number, using its own type
 * codes.
 */
package com.solnerix.quikandroidx.ui.main.orders

import androidx.lifecycle.MutableLiveData

import com.solnerix.kmmcore.messageentities.inmessages.orders.orders.BaseOrder
import com.solnerix.kmmcore.messageentities.inmessages.orders.orders.Order
import com.solnerix.kmmcore.messageentities.inmessages.orders.orders.POSOrder
import com.solnerix.kmmcore.messageentities.inmessages.orders.orders.StopOrder
import com.solnerix.kmmcore.messageentities.inmessages.orders.orders.Trade
import com.solnerix.kmmcore.messageentities.quikmessages.QUIKMessageIn
import com.solnerix.kmmcore.services.coroutinecontextservice.ICoroutineContextService
import com.solnerix.kmmcore.services.storageservice.IStorageService
import com.solnerix.kmmcore.services.storageservice.storages.customstorages.OrderStorage
import com.solnerix.kmmcore.services.storageservice.storages.customstorages.POSOrderStorage
import com.solnerix.kmmcore.services.storageservice.storages.customstorages.StopOrderStorage
import com.solnerix.kmmcore.services.storageservice.storages.customstorages.TradeStorage
import com.solnerix.kmmcore.services.subscriptionservice.AppEventFlow
import com.solnerix.kmmcore.services.subscriptionservice.ServerFlow
import com.solnerix.kmmcore.services.subscriptionservice.ServiceFlow
import com.solnerix.kmmcore.utils.collect
import com.solnerix.quikandroidx.di.services.authService.IAuthService
import com.solnerix.quikandroidx.di.services.configManagerService.ConfigFilters
import com.solnerix.quikandroidx.di.services.configManagerService.IConfigManagerService
import com.solnerix.quikandroidx.di.services.orders.IOrdersService
import com.solnerix.quikandroidx.entiy.wrappers.OrdersWrapper
import com.solnerix.quikandroidx.ui.base.QBaseViewModelWith2FA
import com.solnerix.quikandroidx.ui.main.orders.entities.OrderFilterSettings
import com.solnerix.quikandroidx.utils.ui.DB.SharedPreferencesSection

import kotlinx.coroutines.flow.onEach

class OrdersViewModel(
    private val orderService: IOrdersService,
    private val storageService: IStorageService,
    private val configManagerService: IConfigManagerService,
    authService: IAuthService,
    ccs: ICoroutineContextService,
    eventFlow: AppEventFlow,
    serviceFlow: ServiceFlow,
    serverFlow: ServerFlow
) :
    QBaseViewModelWith2FA(ccs, authService, eventFlow, serviceFlow, serverFlow) {
    val configFilters: SharedPreferencesSection<ConfigFilters> =
        configManagerService.configFilters

    /**
     * Each post pairs a fresh list with the same filterSettings instance, so observers see later
     * changes to that object too.
     */
    val showOrdersLD = MutableLiveData<Pair<ArrayList<BaseOrder>, OrderFilterSettings>>()

    val filterSettings = OrderFilterSettings()

    /**
     * These run during construction, after the constructor properties are assigned, so the lists
     * start filled from whatever storage already holds.
     */
    private var orders: ArrayList<Order> = ArrayList(getOrdersFromStorage())
    private var posOrders: ArrayList<POSOrder> = ArrayList(getPosOrdersFromStorage())
    private var stopOrders: ArrayList<StopOrder> = ArrayList(getStopOrdersFromStorage())
    private var trades: ArrayList<Trade> = ArrayList(getTradesFromStorage())

    /**
     * This reads through to the config service on every access rather than caching the value.
     */
    val askConfEnable: Boolean
        get() = configManagerService.askConfEnable

    /**
     * Each subscription rebuilds its list from storage instead of merging the emitted item. POS
     * orders share tab 0 with orders, so either update refreshes that tab.
     */
    override fun book() {
        super.book()

        serverFlow.onBehaviour(Order::class)
            ?.onEach {
                orders = ArrayList(getOrdersFromStorage())
                if (filterSettings.activeOrderType == 0) {
                    showOrders()
                }
            }
            ?.collect(scope, serviceThread)

        serverFlow.onBehaviour(POSOrder::class)
            ?.onEach {
                posOrders = ArrayList(getPosOrdersFromStorage())
                if (filterSettings.activeOrderType == 0) {
                    showOrders()
                }
            }
            ?.collect(scope, serviceThread)

        serverFlow.onBehaviour(StopOrder::class)
            ?.onEach {
                stopOrders = ArrayList(getStopOrdersFromStorage())
                if (filterSettings.activeOrderType == 1) {
                    showOrders()
                }
            }
            ?.collect(scope, serviceThread)

        serverFlow.onBehaviour(Trade::class)
            ?.onEach {
                trades = ArrayList(getTradesFromStorage())
                if (filterSettings.activeOrderType == 2) {
                    showOrders()
                }
            }
            ?.collect(scope, serviceThread)
    }

    /**
     * These codes differ from the tab codes in showOrders. A trade is 3 here but tab 2 there. An
     * unknown code or a number that is not stored yields a wrapper around null.
     */
    fun getOrderWrapper(orderNumber: Long, orderType: Int): OrdersWrapper {
        // Order type codes here: 1 - order, 2 - stop order, 3 - trade, 4 - POS order
        val ord: BaseOrder? = when (orderType) {
            1 -> (storageService.getStorage<Order>(QUIKMessageIn.ORDER) as? OrderStorage)?.orderByNumber?.get(
                orderNumber
            )
            2 -> (storageService.getStorage<StopOrder>(QUIKMessageIn.STOP_ORDER) as? StopOrderStorage)?.orderByNumber?.get(
                orderNumber
            )
            3 -> (storageService.getStorage<Trade>(QUIKMessageIn.TRADE) as? TradeStorage)?.orderByNumber?.get(
                orderNumber
            )
            4 -> (storageService.getStorage<POSOrder>(QUIKMessageIn.POS_ORDER) as? POSOrderStorage)?.orderByNumber?.get(
                orderNumber
            )
            else -> null
        }
        return OrdersWrapper(ord)
    }

    /**
     * If the storage is missing, is not an OrderStorage, or has no map, the result is an empty
     * list. toList takes a copy, so later storage changes are not visible until the next reload.
     */
    private fun getOrdersFromStorage() =
        (storageService.getStorage<Order>(QUIKMessageIn.ORDER) as? OrderStorage)?.orderByNumber?.values?.toList()
            .orEmpty()

    private fun getPosOrdersFromStorage() =
        (storageService.getStorage<POSOrder>(QUIKMessageIn.POS_ORDER) as? POSOrderStorage)?.orderByNumber?.values?.toList()
            .orEmpty()

    private fun getStopOrdersFromStorage() =
        (storageService.getStorage<StopOrder>(QUIKMessageIn.STOP_ORDER) as? StopOrderStorage)?.orderByNumber?.values?.toList()
            .orEmpty()

    private fun getTradesFromStorage() =
        (storageService.getStorage<Trade>(QUIKMessageIn.TRADE) as? TradeStorage)?.orderByNumber?.values?.toList()
            .orEmpty()

    /**
     * The filter is taken as a new HashSet copy of the config set for the chosen tab. For example,
     * type 1 copies stopOrderFilter. Any other type gets an empty set, and showOrders then falls
     * back to plain orders.
     */
    fun onActiveOrderTypeChange(type: Int) {
        filterSettings.activeOrderType = type
        filterSettings.currentFilter = when (type) {
            0 -> configFilters.value.orderFilter.toHashSet()
            1 -> configFilters.value.stopOrderFilter.toHashSet()
            2 -> configFilters.value.tradeFilter.toHashSet()
            else -> hashSetOf()
        }
        showOrders()
    }

    /**
     * Unlike onActiveOrderTypeChange, this assigns the config value without toHashSet. For any
     * type outside 0 to 2, it leaves currentFilter unchanged before republishing.
     */
    fun onFiltersChange() {
        when (filterSettings.activeOrderType) {
            0 -> filterSettings.currentFilter = configFilters.value.orderFilter
            1 -> filterSettings.currentFilter = configFilters.value.stopOrderFilter
            2 -> filterSettings.currentFilter = configFilters.value.tradeFilter
        }
        showOrders()
    }

    /**
     * The query is only stored here and passed on with filterSettings. No matching is done in this
     * class.
     */
    fun onSearchQueryChange(searchQuery: String) {
        filterSettings.searchQuery = searchQuery
        showOrders()
    }

    /**
     * For example, on tab 0 with 3 orders and 2 POS orders, the posted list has 5 entries, with
     * the orders first.
     */
    fun showOrders() {
        // Active order type: 0 - orders with POS orders, 1 - stop orders, 2 - trades
        val orderList = when (filterSettings.activeOrderType) {
            0 -> orders + posOrders
            1 -> stopOrders
            2 -> trades
            else -> {
                orders
            }
        }
        // postValue lets this be called from serviceThread inside the flow handlers. Copying into
        // a new ArrayList keeps the posted list separate from the fields that later reloads
        // replace.
        showOrdersLD.postValue(Pair(ArrayList(orderList), filterSettings))
    }
}
