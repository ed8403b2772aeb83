/*
 * Holds the on/off state of one of three filter groups, picked by the constructor integer: 0 for
 * orders, 1 for stop orders and 2 for trades. book() loads the group's stored tag set into boolean
 * flags and then shows data, and createList turns those flags into rows in a fixed order. onChange
 * maps a row position to one flag and flips it. save() then rebuilds the group's tag set from all
 * its flags and hands it to the shared config section's save. Row order in the create methods and
 * position order in onChange must stay aligned.
 */
package com.solnerix.quikandroidx.ui.main.dialogs.ordersFilters

import com.solnerix.qui.base.dialogs.listDialogs.BaseListDialogViewModel
import com.solnerix.quikandroidx.R
import com.solnerix.quikandroidx.di.services.configManagerService.ConfigFilters
import com.solnerix.quikandroidx.di.services.configManagerService.IConfigManagerService
import com.solnerix.quikandroidx.utils.ui.DB.SharedPreferencesSection
import com.solnerix.quikandroidx.utils.ui.UIExtension.getResArray
import com.solnerix.quikandroidx.utils.ui.UIExtension.getResString
import java.util.ArrayList

/**
 * Any other ordersFiltersType loads nothing, builds an empty list and ignores every tap.
 */
class OrdersFiltersBottomSheetViewModel(private val ordersFiltersType: Int, private val configManagerService: IConfigManagerService) :
    BaseListDialogViewModel<OrdersFilterBottomSheetItem>() {

    /**
     * Loading comes before showData, so the flags already hold the stored values rather than the
     * true defaults when data is shown.
     */
    override fun book() {
        super.book()

        when(ordersFiltersType) {
            0 -> {
                initOrderFilters()
            }
            1 -> {
                initStopOrderFilters()
            }
            2 -> {
                initTradeFilters()
            }
        }

        showData()
    }

    /**
     * Rows are built fresh from the current flags on each call, and each row's list index is the
     * position onChange later receives.
     */
    override fun createList(): ArrayList<OrdersFilterBottomSheetItem> {
        return when(ordersFiltersType) {
            0 -> {
                createOrdersFiltersData()
            }
            1 -> {
                createStopOrdersFiltersData()
            }
            2 -> {
                createTradeFiltersData()
            }
            else -> {
                arrayListOf()
            }
        }

    }

    /**
     * Flags start true, but the init methods overwrite them for the active group: a tag missing
     * from the stored set becomes false, so an empty stored set turns every row off. Flags of the
     * other two groups keep their defaults and are never read by this instance.
     */
    private var isOrderActive: Boolean = true
    private var isOrderExecuted: Boolean = true
    private var isOrderCanceled: Boolean = true
    private var isOrderBuy: Boolean = true
    private var isOrderSell: Boolean = true

    private var isStopOrderActive: Boolean = true
    private var isStopOrderExecuted: Boolean = true
    private var isStopOrderCanceled: Boolean = true
    private var isStopOrderBuy: Boolean = true
    private var isStopOrderSell: Boolean = true

    private var isTradeSell: Boolean = true
    private var isTradeBuy: Boolean = true

    /**
     * Captured once at construction. Every read and write below goes through its value, and
     * changes are written back by its save().
     */
    private val configFilters: SharedPreferencesSection<ConfigFilters> = configManagerService.configFilters

    /**
     * Labels come from R.array.order_filters by indices 0 to 4, so that array needs at least five
     * entries. Entry i labels the flag at the same position used by onChange.
     */
    private fun createOrderActiveItem(): OrdersFilterBottomSheetItem {
        return OrdersFilterBottomSheetItem(
            OrdersFilterBottomSheetContent(
                getResArray(R.array.order_filters)[0],
                isOrderActive
            )
        )
    }

    private fun createOrderExecutedItem(): OrdersFilterBottomSheetItem {
        return OrdersFilterBottomSheetItem(
            OrdersFilterBottomSheetContent(
                getResArray(R.array.order_filters)[1],
                isOrderExecuted
            )
        )
    }

    private fun createOrderCanceledItem(): OrdersFilterBottomSheetItem {
        return OrdersFilterBottomSheetItem(
            OrdersFilterBottomSheetContent(
                getResArray(R.array.order_filters)[2],
                isOrderCanceled
            )
        )
    }

    private fun createOrderBuyItem(): OrdersFilterBottomSheetItem {
        return OrdersFilterBottomSheetItem(
            OrdersFilterBottomSheetContent(
                getResArray(R.array.order_filters)[3],
                isOrderBuy
            )
        )
    }

    private fun createOrderSellItem(): OrdersFilterBottomSheetItem {
        return OrdersFilterBottomSheetItem(
            OrdersFilterBottomSheetContent(
                getResArray(R.array.order_filters)[4],
                isOrderSell
            )
        )
    }

    /**
     * Row order here defines positions 0 to 4, which onChange maps back to the same flags.
     * Reordering one without the other toggles the wrong filter.
     */
    private fun createOrdersFiltersData(): ArrayList<OrdersFilterBottomSheetItem> {
        return arrayListOf<OrdersFilterBottomSheetItem>().apply {
            add(createOrderActiveItem())
            add(createOrderExecutedItem())
            add(createOrderCanceledItem())
            add(createOrderBuyItem())
            add(createOrderSellItem())
        }
    }

    /**
     * Stop-order rows reuse the order label array with the same indices, so both groups show
     * identical labels.
     */
    private fun createStopOrderActiveItem(): OrdersFilterBottomSheetItem {
        return OrdersFilterBottomSheetItem(
            OrdersFilterBottomSheetContent(
                getResArray(R.array.order_filters)[0],
                isStopOrderActive
            )
        )
    }

    private fun createStopOrderExecutedItem(): OrdersFilterBottomSheetItem {
        return OrdersFilterBottomSheetItem(
            OrdersFilterBottomSheetContent(
                getResArray(R.array.order_filters)[1],
                isStopOrderExecuted
            )
        )
    }

    private fun createStopOrderCanceledItem(): OrdersFilterBottomSheetItem {
        return OrdersFilterBottomSheetItem(
            OrdersFilterBottomSheetContent(
                getResArray(R.array.order_filters)[2],
                isStopOrderCanceled
            )
        )
    }

    private fun createStopOrderBuyItem(): OrdersFilterBottomSheetItem {
        return OrdersFilterBottomSheetItem(
            OrdersFilterBottomSheetContent(
                getResArray(R.array.order_filters)[3],
                isStopOrderBuy
            )
        )
    }

    private fun createStopOrderSellItem(): OrdersFilterBottomSheetItem {
        return OrdersFilterBottomSheetItem(
            OrdersFilterBottomSheetContent(
                getResArray(R.array.order_filters)[4],
                isStopOrderSell
            )
        )
    }

    private fun createStopOrdersFiltersData(): ArrayList<OrdersFilterBottomSheetItem> {
        return arrayListOf<OrdersFilterBottomSheetItem>().apply {
            add(createStopOrderActiveItem())
            add(createStopOrderExecutedItem())
            add(createStopOrderCanceledItem())
            add(createStopOrderBuyItem())
            add(createStopOrderSellItem())
        }
    }

    /**
     * Trade rows take single string resources rather than the label array.
     */
    private fun createTradeSellItem(): OrdersFilterBottomSheetItem {
        return OrdersFilterBottomSheetItem(
            OrdersFilterBottomSheetContent(
                getResString(R.string.trade_status_sell),
                isTradeSell
            )
        )
    }

    private fun createTradeBuyItem(): OrdersFilterBottomSheetItem {
        return OrdersFilterBottomSheetItem(
            OrdersFilterBottomSheetContent(
                getResString(R.string.trade_status_buy),
                isTradeBuy
            )
        )
    }

    /**
     * Sell is position 0 and buy is position 1, matching onChange's trade branch. save adds them
     * in the other order, which does not matter in a set.
     */
    private fun createTradeFiltersData(): ArrayList<OrdersFilterBottomSheetItem> {
        return arrayListOf<OrdersFilterBottomSheetItem>().apply {
            add(createTradeSellItem())
            add(createTradeBuyItem())
        }
    }

    /**
     * Each flag is true only if its exact tag string is in the stored orders set. For example, a
     * stored set of {ORDER_ACTIVE, ORDER_BUY} leaves active and buy on and the other three off.
     * Matching is case-sensitive, and unknown tags are ignored.
     */
    private fun initOrderFilters() {
        isOrderActive = configFilters.value.orderFilter.contains("ORDER_ACTIVE")
        isOrderExecuted = configFilters.value.orderFilter.contains("ORDER_EXECUTED")
        isOrderCanceled = configFilters.value.orderFilter.contains("ORDER_CANCELED")
        isOrderBuy = configFilters.value.orderFilter.contains("ORDER_BUY")
        isOrderSell = configFilters.value.orderFilter.contains("ORDER_SELL")
    }

    /**
     * Same scheme, applied to the separate stopOrderFilter set with its STOP_-prefixed tags.
     */
    private fun initStopOrderFilters() {
        isStopOrderActive = configFilters.value.stopOrderFilter.contains("STOP_ORDER_ACTIVE")
        isStopOrderExecuted = configFilters.value.stopOrderFilter.contains("STOP_ORDER_EXECUTED")
        isStopOrderCanceled = configFilters.value.stopOrderFilter.contains("STOP_ORDER_CANCELED")
        isStopOrderBuy = configFilters.value.stopOrderFilter.contains("STOP_ORDER_BUY")
        isStopOrderSell = configFilters.value.stopOrderFilter.contains("STOP_ORDER_SELL")
    }

    /**
     * Reads the trade set; the order of these two lookups is independent of row order.
     */
    private fun initTradeFilters() {
        isTradeBuy = configFilters.value.tradeFilter.contains("TRADE_BUY")
        isTradeSell = configFilters.value.tradeFilter.contains("TRADE_SELL")
    }

    /**
     * Positions outside the group's range, such as 5 for orders or 2 for trades, fall into empty
     * else branches and change nothing. Each valid tap flips one flag and saves the whole group
     * immediately.
     */
    fun onChange(position: Int) {
        when (ordersFiltersType) {
            0 -> {
                when (position) {
                    0 -> {
                        onOrderActiveChange()
                    }
                    1 -> {
                        onOrderExecutedChange()
                    }
                    2 -> {
                        onOrderCanceledChange()
                    }
                    3 -> {
                        onOrderBuyChange()
                    }
                    4 -> {
                        onOrderSellChange()
                    }
                    else -> {
                    }
                }
            }
            1 -> {

                when (position) {
                    0 -> {
                        onStopOrderActiveChange()
                    }
                    1 -> {
                        onStopOrderExecutedChange()
                    }
                    2 -> {
                        onStopOrderCanceledChange()
                    }
                    3 -> {
                        onStopOrderBuyChange()
                    }
                    4 -> {
                        onStopOrderSellChange()
                    }
                    else -> {
                    }
                }
            }
            2 -> {
                when (position) {
                    0 -> {
                        onTradeSellChange()
                    }
                    1 -> {
                        onTradeBuyChange()
                    }
                    else -> {
                    }
                }
            }
        }
    }

    /**
     * Every toggle saves straight away, so no pending state is left to commit or discard when the
     * sheet closes.
     */
    private fun onOrderActiveChange() {
        isOrderActive = !isOrderActive
        save()
    }

    private fun onOrderExecutedChange() {
        isOrderExecuted = !isOrderExecuted
        save()
    }

    private fun onOrderCanceledChange() {
        isOrderCanceled = !isOrderCanceled
        save()
    }

    private fun onOrderBuyChange() {
        isOrderBuy = !isOrderBuy
        save()
    }

    private fun onOrderSellChange() {
        isOrderSell = !isOrderSell
        save()
    }

    private fun onStopOrderActiveChange() {
        isStopOrderActive = !isStopOrderActive
        save()
    }

    private fun onStopOrderExecutedChange() {
        isStopOrderExecuted = !isStopOrderExecuted
        save()
    }

    private fun onStopOrderCanceledChange() {
        isStopOrderCanceled = !isStopOrderCanceled
        save()
    }

    private fun onStopOrderBuyChange() {
        isStopOrderBuy = !isStopOrderBuy
        save()
    }

    private fun onStopOrderSellChange() {
        isStopOrderSell = !isStopOrderSell
        save()
    }

    private fun onTradeSellChange() {
        isTradeSell = !isTradeSell
        save()
    }

    private fun onTradeBuyChange() {
        isTradeBuy = !isTradeBuy
        save()
    }

    /**
     * Builds a new set from every flag of the current group and replaces the stored field, instead
     * of adding or removing one tag. Example: with all five order flags true, a tap on position 1
     * makes isOrderExecuted false, and the stored orders set becomes {ORDER_ACTIVE,
     * ORDER_CANCELED, ORDER_BUY, ORDER_SELL}. The other groups' stored sets are left as they were.
     */
    private fun save() {
        val orderFiltersSet = hashSetOf<String>()
        when (ordersFiltersType) {
            0 -> {
                if (isOrderActive) orderFiltersSet.add("ORDER_ACTIVE")
                if (isOrderExecuted) orderFiltersSet.add("ORDER_EXECUTED")
                if (isOrderCanceled) orderFiltersSet.add("ORDER_CANCELED")
                if (isOrderBuy) orderFiltersSet.add("ORDER_BUY")
                if (isOrderSell) orderFiltersSet.add("ORDER_SELL")
                configFilters.value.orderFilter = orderFiltersSet
            }
            1 -> {
                if (isStopOrderActive) orderFiltersSet.add("STOP_ORDER_ACTIVE")
                if (isStopOrderExecuted) orderFiltersSet.add("STOP_ORDER_EXECUTED")
                if (isStopOrderCanceled) orderFiltersSet.add("STOP_ORDER_CANCELED")
                if (isStopOrderBuy) orderFiltersSet.add("STOP_ORDER_BUY")
                if (isStopOrderSell) orderFiltersSet.add("STOP_ORDER_SELL")
                configFilters.value.stopOrderFilter = orderFiltersSet
            }
            2 -> {
                if (isTradeSell) orderFiltersSet.add("TRADE_SELL")
                if (isTradeBuy) orderFiltersSet.add("TRADE_BUY")
                configFilters.value.tradeFilter = orderFiltersSet
            }
        }
        // Runs once per call, after the field of whichever group changed has been replaced.
        configFilters.save()
    }
}
