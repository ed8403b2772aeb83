/*
 * Replaces a live order or stop order by cancelling it and queuing a resubmission with the same
 * parameters. newOrder first looks for a stored stop order linked to the order through coOrderNum.
 * If one exists, that stop order is replaced instead, with the order's price as its linked price.
 * Otherwise the plain order is cancelled. Each cancel is sent at once, while the matching NewOrder
 * or NewStopOrder is only built and sent when onTranResultAction is invoked.
 */
package com.solnerix.quikandroidx.utils.ui.GraphMP

import com.solnerix.kmmcore.messageentities.inmessages.orders.orders.Order
import com.solnerix.kmmcore.messageentities.inmessages.orders.orders.StopOrder
import com.solnerix.kmmcore.messageentities.outmessages.orders.NewOrder
import com.solnerix.kmmcore.messageentities.outmessages.orders.NewStopOrder
import com.solnerix.kmmcore.messageentities.outmessages.orders.OrderKiller
import com.solnerix.kmmcore.messageentities.outmessages.orders.StopOrderKiller
import com.solnerix.kmmcore.messageentities.quikmessages.QUIKMessageIn
import com.solnerix.kmmcore.services.marketservice.IMarketService
import com.solnerix.kmmcore.services.storageservice.IStorageService
import com.solnerix.kmmcore.services.storageservice.storages.customstorages.StopOrderStorage
import com.solnerix.kmmcore.utils.isMarketPrice
import com.solnerix.kmmcore.utils.isMarketSpread
import com.solnerix.quikandroidx.networks.sendOff
import com.solnerix.quikandroidx.utils.QuikUtils
import com.solnerix.quikandroidx.utils.QuikUtils.StopOrderUtils.StopOrderTypes
import com.solnerix.qutils.parseDouble
import org.koin.core.context.GlobalContext

object ReplaceOrderGraph {
    /**
     * Holds the single pending resubmission. Each newOrder or newStopOrder call overwrites it, so
     * an earlier action that has not run yet is dropped.
     */
    var onTranResultAction: (() -> Unit)? = null
    /**
     * Looks up the stop-order storage in the Koin container and yields an empty list when it is
     * absent or not a StopOrderStorage.
     */
    fun getOrders(): List<StopOrder> {
        return (GlobalContext.get().get<IStorageService>().getStorage<StopOrder>(QUIKMessageIn.STOP_ORDER) as? StopOrderStorage)
            ?.orderByNumber?.values?.toList() ?: listOf()
    }
    /**
     * Set to true by newStopOrder to mark that the pending action resubmits a stop order. Nothing
     * here resets it.
     */
    var isStop = false
    fun newOrder(order: Order) {
        // A stop order whose coOrderNum equals this order's number is linked to it, so replacing
        // that stop order takes precedence over replacing the order itself.
        val mOrder = getOrders().find {
                mStopOrder -> mStopOrder.coOrderNum == order.number
        }
        if (mOrder != null) {
            // The order's price is formatted for its instrument, stripped of spaces, parsed and
            // passed on as the linked order price.
            newStopOrder(
                mOrder, QuikUtils.getPrice(order.ccode, order.scode, order.price).replace(" ", "").parseDouble()
            )
        } else {
            // The cancel goes out immediately, and the replacement waits in onTranResultAction.
            OrderKiller("${order.number}", order.ccode).sendOff()
            onTranResultAction = {
                NewOrder().apply {
                    this.ccode = order.ccode
                    this.scode = order.scode
                    this.account = order.account
                    this.clientCode = order.ucode
                    // The price stays a string, so commas become dots, for example "1 234,5"
                    // becomes "1234.5".
                    this.price = QuikUtils.getPrice(order.ccode, order.scode, order.price).replace(" ","").replace(",",".")
                    // Only the unfilled balance is resubmitted.
                    this.quantity = order.balance.toString()
                    this.sell = order.sell
                }.sendOff()
            }
        }
    }

    fun newStopOrder(stopOrder: StopOrder, price: Double) {
        StopOrderKiller(stopOrder.number, stopOrder.ccode).sendOff()
        isStop = true
        val model = stopOrder
        // Stop-order fields are read and services are looked up when the action runs, not when
        // newStopOrder is called.
        onTranResultAction = {
            NewStopOrder().apply {
                this.account = stopOrder.account
                this.ccode = stopOrder.ccode
                this.clientCode = stopOrder.ucode
                this.date = stopOrder.expiry
                this.scode = stopOrder.scode
                this.stopType = stopOrder.stopOrderType
                this.quantity = stopOrder.balance
                // The sell direction is taken from condition2.
                this.sell = stopOrder.condition2
                this.stopccode = ""
                this.stopscode = ""
                this.stopDir = 0
                this.spread = QuikUtils.getPrice(stopOrder.ccode, stopOrder.scode, stopOrder.spread).replace(" ", "").parseDouble()
                this.offset = QuikUtils.getPrice(stopOrder.ccode, stopOrder.scode, stopOrder.offset).replace(" ", "").parseDouble()
                this.price = QuikUtils.getPrice(stopOrder.ccode, stopOrder.scode, stopOrder.price).replace(" ", "").parseDouble()
                // These are defaults for fields that only some stop types use; the when below
                // overrides them per type, and unmatched types keep them.
                this.takeProfit = 0.0
                this.stopPrice = 0.0
                this.linkedOrder = 0.0
                val type = QuikUtils.StopOrderUtils.getStopOrderType(model.stopOrderType)
                when(type) {
                    StopOrderTypes.TakeProfit -> {
                        stopType = 9
                        // Unlike the other branches, spaces are not stripped before parsing.
                        takeProfit = QuikUtils.getPrice(stopOrder.ccode, stopOrder.scode, model.condPrice).parseDouble()
                    }
                    StopOrderTypes.StopLimit -> {
                        stopType = 9
                        val secModel = GlobalContext.get().get<IMarketService>()
                            .getSecModel(model.coCCode, model.coSCode)
                        stopPrice = QuikUtils.getPrice(model.ccode, model.scode, model.condPrice).replace(" ", "").parseDouble()
                        // If the market service knows the co-instrument, condPrice is reformatted
                        // with that instrument's precision, overriding the value formatted for the
                        // order's own instrument.
                        if (secModel != null) {
                            stopPrice = QuikUtils.getPrice(model.coCCode, model.coSCode, model.condPrice).replace(" ", "").parseDouble()
                        }
                    }
                    StopOrderTypes.WithLinkedOrder -> {
                        // The price argument becomes the linked order price; when called from
                        // newOrder it is that order's current price.
                        linkedOrder = price
                        stopPrice = QuikUtils.getPrice(stopOrder.ccode, stopOrder.scode, model.condPrice).replace(" ", "").parseDouble()
                        this.price = QuikUtils.getPrice(stopOrder.ccode, stopOrder.scode, stopOrder.price).replace(" ", "").parseDouble()
                    }
                    StopOrderTypes.TakeProfitAndStopLimit, StopOrderTypes.TakeProfitAndStopLimitAtOrder -> {
                        // Combined types take the stop price from conditionPrice2 and the
                        // take-profit from condPrice.
                        this.stopPrice = QuikUtils.getPrice(stopOrder.ccode, stopOrder.scode, model.conditionPrice2).replace(" ", "").parseDouble()
                        this.takeProfit = QuikUtils.getPrice(stopOrder.ccode, stopOrder.scode, model.condPrice).replace(" ", "").parseDouble()
                    }
                    StopOrderTypes.StopPriceForAnotherInstrument -> {
                        stopType = 9
                        val secModel = GlobalContext.get().get<IMarketService>()
                            .getSecModel(model.coCCode, model.coSCode)
                        // This branch resolves stopPrice the same way as StopLimit, falling back
                        // to the order's own instrument when the co-instrument is unknown.
                        stopPrice = QuikUtils.getPrice(model.ccode, model.scode, model.condPrice).replace(" ", "").parseDouble()
                        if (secModel != null) {
                            stopPrice = QuikUtils.getPrice(model.coCCode, model.coSCode, model.condPrice).replace(" ", "").parseDouble()
                        }
                    }
                    else -> {}
                }
                // Both market flags are sent as 1 or 0.
                isMarket = if (model.isMarketPrice()) 1 else 0
                isMarketSpread = if (model.isMarketSpread()) 1 else 0
            }.sendOff()
        }
    }
}
