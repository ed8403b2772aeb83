/*
 * Turns a flat list of orders, stop orders or trades into grouped list items for a recycler.
 * getOrders picks one filtering path by the active order type. Each path keeps the entries whose
 * status and direction keys are both in the current filter set and that match the search query.
 * sortAndAddHeaders then groups the kept entries by client code and emits a header per group
 * followed by that group's sorted items, each carrying a position mask. Both services are fetched
 * from Koin's global context when the object is built, so Koin must already be started at that
 * point.
 */
package com.solnerix.quikandroidx.ui.main.orders

import com.solnerix.kmmcore.messageentities.inmessages.orders.orders.BaseOrder
import com.solnerix.kmmcore.messageentities.inmessages.orders.orders.Order
import com.solnerix.kmmcore.messageentities.inmessages.orders.orders.POSOrder
import com.solnerix.kmmcore.messageentities.inmessages.orders.orders.StopOrder
import com.solnerix.kmmcore.messageentities.inmessages.orders.orders.Trade
import com.solnerix.kmmcore.services.marketservice.IMarketService
import com.solnerix.quikandroidx.di.services.portfolioandbookmarkService.IPortfolioAndBookmarkService
import com.solnerix.quikandroidx.ui.main.orders.entities.OrderFilterSettings
import com.solnerix.quikandroidx.ui.main.orders.recycler.CommonOrderItem
import com.solnerix.quikandroidx.ui.main.orders.recycler.HeaderContent
import com.solnerix.quikandroidx.ui.main.orders.recycler.HeaderItem
import com.solnerix.quikandroidx.ui.main.orders.recycler.OrderContent
import com.solnerix.quikandroidx.ui.main.orders.recycler.OrderItem
import com.solnerix.quikandroidx.ui.main.orders.recycler.StopOrderContent
import com.solnerix.quikandroidx.ui.main.orders.recycler.StopOrderItem
import com.solnerix.quikandroidx.ui.main.orders.recycler.TradeContent
import com.solnerix.quikandroidx.ui.main.orders.recycler.TradeItem
import com.solnerix.qutils.toLowercase

import org.koin.core.context.GlobalContext

class OrdersGenerator {

    /**
     * Resolved eagerly at construction; Koin's get throws if no definition for the interface is
     * registered.
     */
    val tradeSettingsService: IPortfolioAndBookmarkService =
        GlobalContext.get().get<IPortfolioAndBookmarkService>()
    val marketService: IMarketService = GlobalContext.get().get<IMarketService>()

    fun getGeneralOrders(
        orders: ArrayList<BaseOrder>,
        filterSettings: OrderFilterSettings
    ): MutableList<CommonOrderItem> {
        // Any entry that is not an Order is cast to POSOrder, so the input list must hold only
        // these two types.
        val filteredOrders = ArrayList<BaseOrder>().run {
            orders.iterator().forEach {
                val ccode: String
                val sell: Int
                // The two types keep direction in different fields (sell versus operation); both
                // are read so that nonzero means a sell.
                when (it) {
                    is Order -> {
                        ccode = it.ccode
                        sell = it.sell
                    }
                    else -> {
                        it as POSOrder
                        ccode = it.ccode
                        sell = it.operation
                    }
                }

                val contains = it.let {
                    val currentFilter = filterSettings.currentFilter
                    val searchText = filterSettings.searchQuery
                    // For example, sell = 1 yields "ORDER_SELL" and sell = 0 yields "ORDER_BUY".
                    val operationFilter = if (sell != 0) "ORDER_SELL" else "ORDER_BUY"

                    // An empty query lets every entry through without a market lookup.
                    val searchForText =
                        if (searchText.isNotEmpty()) isSearchOrderForText(ccode, it.scode, searchText) else true
                    // Both keys must be selected. An Order with status 1 and sell 0 survives only
                    // if the filter holds "ORDER_ACTIVE" and "ORDER_BUY".
                    when (it) {
                        is Order -> {
                            (currentFilter.contains(orderStatusToFilter(it.status)) &&
                                    currentFilter.contains(operationFilter)) && searchForText
                        }
                        else -> {
                            (currentFilter.contains(posOrderStatusToFilter((it as POSOrder).state)) &&
                                    currentFilter.contains(operationFilter)) && searchForText
                        }
                    }
                }

                if (contains) {
                    add(it)
                }
            }
            this
        }

        return sortAndAddHeaders(filteredOrders)
    }

    /**
     * Every entry is cast to Trade. Trades are filtered by direction and search text only, with no
     * status key.
     */
    fun getTrades(
        orders: ArrayList<BaseOrder>,
        filterSettings: OrderFilterSettings
    ): MutableList<CommonOrderItem> {
        val filteredOrders = ArrayList<BaseOrder>().run {
            orders.iterator().forEach {
                val contains = (it as Trade).let {
                    val currentFilter = filterSettings.currentFilter
                    val searchText = filterSettings.searchQuery

                    val searchForText =
                        if (searchText.isNotEmpty()) isSearchOrderForText(
                            it.ccode,
                            it.scode,
                            searchText
                        ) else true

                    (currentFilter.contains(if (it.sell == 0) "TRADE_BUY" else "TRADE_SELL") && searchForText)
                }

                if (contains) {
                    add(it)
                }
            }
            this
        }

        return sortAndAddHeaders(filteredOrders)
    }

    /**
     * Matching ignores case and looks for the query as a substring of the short name, long name,
     * security code or class name. If getSecModel finds nothing, the entry fails the search
     * whenever a query is set. For example, the query "Bond" matches a long name containing
     * "bond".
     */
    fun isSearchOrderForText(ccode: String, scode: String, searchText: String): Boolean {
        marketService.getSecModel(ccode, scode)?.let {
            val text = searchText.toLowercase()
            return it.sec.sname.toLowercase().contains(text) ||
                    it.sec.longName.toLowercase().contains(text) ||
                    it.sec.scode.toLowercase().contains(text) ||
                    it.classModel.tradeClass.cname.toLowercase().contains(text)
        }
        return false
    }

    /**
     * Every entry is cast to StopOrder. Direction comes from condition2, where 0 means buy, and
     * status is mapped through stopOrderStatusToFilter.
     */
    fun getStopOrders(
        orders: ArrayList<BaseOrder>,
        filterSettings: OrderFilterSettings
    ): MutableList<CommonOrderItem> {
        val filteredOrders = ArrayList<BaseOrder>().run {
            orders.iterator().forEach {
                val contains = (it as StopOrder).let {
                    val currentFilter = filterSettings.currentFilter
                    val searchText = filterSettings.searchQuery
                    val searchForText =
                        if (searchText.isNotEmpty()) isSearchOrderForText(
                            it.ccode,
                            it.scode,
                            searchText
                        ) else true

                    (currentFilter.contains(stopOrderStatusToFilter(it.status)) &&
                            currentFilter.contains(if (it.condition2 == 0) "STOP_ORDER_BUY" else "STOP_ORDER_SELL") &&
                            searchForText)
                }

                if (contains) {
                    add(it)
                }
            }
            this
        }

        return sortAndAddHeaders(filteredOrders)
    }

    /**
     * Groups are keyed by the client code that getOriginalClientCode resolves from ucode and firm.
     * Two entries with the same resolved code share one header even if their raw codes differ.
     */
    fun sortAndAddHeaders(orders: ArrayList<BaseOrder>): MutableList<CommonOrderItem> {
        val ordersHashMap = HashMap<String, ArrayList<BaseOrder>>().run {
            orders.forEach {
                val accountCode = tradeSettingsService.getOriginalClientCode(
                    it.ucode,
                    it.firm
                )
                getOrPut(accountCode) {
                    arrayListOf()
                }.add(it)
            }
            this
        }

        // Groups are walked in HashMap key order, so the order of headers is not tied to the input
        // order.
        return mutableListOf<CommonOrderItem>().run {
            ordersHashMap.keys.forEach {
                // Headers use mask -1 and no divider, which keeps them outside the first, middle
                // and last styling given to entries.
                val headerItem = HeaderItem(HeaderContent(it)).apply {
                    groupId = it
                    mask = -1
                    showDivider = false
                }
                add(headerItem)

                ordersHashMap[it]?.let { orders ->
                    // Newest date and time first; equal ones ordered by ascending number
                    val descendingSortType = -1
                    // Sorts newest date first, then newest time, then lower number first. For
                    // example, two orders on one date with times 93000 and 101500 list the 101500
                    // one first.
                    val comparator: (BaseOrder, BaseOrder) -> Int = { first, second ->
                        var result = first.qdate.toLong().compareTo(second.qdate.toLong()) * descendingSortType
                        if (result == 0) {
                            result = first.qtime.toLong().compareTo(second.qtime.toLong()) * descendingSortType
                        }
                        if (result == 0) first.number.compareTo(second.number) else result
                    }
                    // index and orders.size are per group, so masks restart in each group. A group
                    // of three gets masks 0, 2, 1.
                    orders.sortedWith(Comparator(comparator)).forEachIndexed { index, order ->
                        when (order) {
                            is Order -> createItem(order, index, orders.size).also { orderItem ->
                                orderItem.groupId = it
                                add(orderItem)
                            }

                            is POSOrder -> createItem(order, index, orders.size).also { orderItem ->
                                orderItem.groupId = it
                                add(orderItem)
                            }

                            is Trade -> createItem(order, index, orders.size).also { orderItem ->
                                orderItem.groupId = it
                                add(orderItem)
                            }

                            is StopOrder -> createItem(order, index, orders.size).also { orderItem ->
                                orderItem.groupId = it
                                add(orderItem)
                            }

                            else -> {}
                        }
                    }
                }
            }
            this
        }
    }

    /**
     * activeOrderType 0 selects plain and POS orders, 1 selects stop orders and 2 selects trades.
     * Any other value gives an empty list.
     */
    fun getOrders(orders: ArrayList<BaseOrder>, filterSettings: OrderFilterSettings): List<CommonOrderItem> =
        when (filterSettings.activeOrderType) {
            0 -> {
                getGeneralOrders(orders, filterSettings)
            }
            1 -> {
                getStopOrders(orders, filterSettings)
            }
            2 -> {
                getTrades(orders, filterSettings)
            }
            else -> arrayListOf()
        }

    /**
     * POS states 0, 1, 3 and 5 count as active and 2 as canceled. State 4 and every unlisted state
     * map to executed.
     */
    fun posOrderStatusToFilter(status: Int): String =
        when (status) {
            0, 1, 3, 5 -> "ORDER_ACTIVE"
            2 -> "ORDER_CANCELED"
            4 -> "ORDER_EXECUTED"
            else -> "ORDER_EXECUTED"
        }

    /**
     * Only 1 is active and only 0 is canceled. Every other status, including negative ones, is
     * treated as executed.
     */
    fun orderStatusToFilter(status: Int): String =
        when (status) {
            1 -> "ORDER_ACTIVE"
            0 -> "ORDER_CANCELED"
            else -> "ORDER_EXECUTED"
        }

    /**
     * Same mapping as for plain orders, but with the stop order filter keys.
     */
    fun stopOrderStatusToFilter(status: Int): String =
        when (status) {
            1 -> "STOP_ORDER_ACTIVE"
            0 -> "STOP_ORDER_CANCELED"
            else -> "STOP_ORDER_EXECUTED"
        }

    /**
     * Returns 3 for a lone item, 0 for the first, 1 for the last and 2 for the middle. The
     * single-item check comes first, so a one-item group gets 3 rather than 0. For size 4,
     * positions 0 to 3 map to 0, 2, 2, 1. The result is -1 only for a position outside the list.
     */
    fun resolveItemMask(listSize: Int, position: Int): Int {
        return if (listSize == 1) {
            3
        } else if (position == 0) {
            0
        } else if (position == (listSize - 1)) {
            1
        } else if (position in 1..(listSize - 2)) {
            2
        } else {
            -1
        }
    }

    /**
     * Each createItem overload sets a divider only on first and middle rows (masks 0 and 2), so
     * last and lone rows get none.
     */
    fun createItem(order: Order, index: Int, listSize: Int): OrderItem {
        return OrderItem(OrderContent.fromOrder(order)).apply {
            mask = resolveItemMask(listSize, index)
            showDivider = mask == 0 || mask == 2
        }
    }

    fun createItem(order: POSOrder, index: Int, listSize: Int): OrderItem {
        return OrderItem(OrderContent.fromPOSOrder(order)).apply {
            mask = resolveItemMask(listSize, index)
            showDivider = mask == 0 || mask == 2
        }
    }

    fun createItem(order: Trade, index: Int, listSize: Int): TradeItem {
        return TradeItem(TradeContent.fromTrade(order)).apply {
            mask = resolveItemMask(listSize, index)
            showDivider = mask == 0 || mask == 2
        }
    }

    fun createItem(order: StopOrder, index: Int, listSize: Int): StopOrderItem {
        return StopOrderItem(StopOrderContent.fromStopOrder(order)).apply {
            mask = resolveItemMask(listSize, index)
            showDivider = mask == 0 || mask == 2
        }
    }
}
