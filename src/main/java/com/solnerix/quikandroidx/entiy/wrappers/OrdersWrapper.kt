/*
 * Turns an existing order, POS order, stop order or trade into NewOrderArguments that prefill a
 * new-order form, and reports whether a wrapped order counts as active. Each builder checks the
 * concrete type of the wrapped order and fills a params object from its fields, formatting prices
 * and quantities through QuikUtils. It then attaches that object to the shared arguments from
 * getBaseNewOrderArguments. A builder returns null when the order is null or of another type.
 */
package com.solnerix.quikandroidx.entiy.wrappers

import com.solnerix.kmmcore.messageentities.inmessages.orders.OrderStatus
import com.solnerix.kmmcore.messageentities.inmessages.orders.POSOrderStatus
import com.solnerix.kmmcore.messageentities.inmessages.orders.StopOrderStatus
import com.solnerix.kmmcore.messageentities.inmessages.orders.orders.BaseOrder
import com.solnerix.kmmcore.messageentities.inmessages.orders.orders.Order
import com.solnerix.kmmcore.messageentities.inmessages.orders.orders.POSOrder
import com.solnerix.kmmcore.messageentities.inmessages.orders.orders.StopOrder
import com.solnerix.kmmcore.messageentities.inmessages.orders.orders.Trade
import com.solnerix.kmmcore.utils.isMarketPrice
import com.solnerix.kmmcore.utils.isMarketSpread
import com.solnerix.quikandroidx.ui.entity.NewOrderArguments
import com.solnerix.quikandroidx.ui.main.orders.newOrder.entities.NewOrderParams
import com.solnerix.quikandroidx.ui.main.orders.newOrder.entities.NewPosOrderParams
import com.solnerix.quikandroidx.ui.main.orders.newOrder.new_order.base.NewOrderType
import com.solnerix.quikandroidx.utils.QuikUtils

/**
 * The wrapped order may be null, in which case every builder returns null and isOrderActive
 * returns false.
 */
class OrdersWrapper(val order: BaseOrder?) {

    /**
     * Sets the fields that all prefilled forms share. It looks up the security by class code and
     * security code, and tab 1 is chosen instead of 0 when the security's trade class is an
     * offering. buyOrSell is always 1; the order's side is carried separately in the params'
     * isSell.
     */
    fun getBaseNewOrderArguments(): NewOrderArguments? {
        return order?.let {
            val secModel = QuikUtils.getSecModel(it.ccode, it.scode)
            // Comparing with true makes a missing sec model, class model or trade class count as
            // not offering, and csCode then falls back to an empty string.
            val isOfferRate = secModel?.classModel?.tradeClass?.isOffering == true

            NewOrderArguments().apply {
                fromInstrument = false
                buyOrSell = 1
                csCode = secModel?.cSCode ?: ""
                offeringSec = isOfferRate
                tabIndexState = if (offeringSec) 1 else 0
                showToolBar = false
            }
        }
    }

    fun getNewOrderArguments(isReplaceOrder: Boolean = false): NewOrderArguments? {
        return order?.let {
            // Because let is inline, this return exits getNewOrderArguments itself rather than
            // only the lambda.
            if (it !is Order) return null

            val newOrderParams = NewOrderParams().apply {
                // Only limit orders copy their price; any other order is marked as market and its
                // price is left at the params default.
                if (QuikUtils.OrderUtils.isLimit(it)) {
                    price = QuikUtils.getPrice(it.ccode, it.scode, it.price)
                } else {
                    isMarket = true
                }
                // The remaining balance is preferred when it is positive, so a partly filled order
                // is prefilled with its unfilled part; for example qty 10 with balance 4 gives 4,
                // while balance 0 gives 10.
                qty = QuikUtils.getQty(it.ccode, it.scode, if (it.balance > 0) it.balance else it.qty)
                account = it.account
                isSell = it.sell == 1
                ucode = it.ucode
            }

            // The base arguments are never null once order is non-null, so both apply blocks run
            // and replaceOrder is set after param is attached.
            val newOrderArguments = getBaseNewOrderArguments()?.apply {
                param = newOrderParams
            }

            newOrderArguments?.apply {
                replaceOrder = isReplaceOrder
            }

            newOrderArguments
        }
    }

    /**
     * POS orders go into posParam rather than param, and their price and quantity are copied
     * without the balance rule used for ordinary orders.
     */
    fun getNewOrderArgumentsForPos(isReplaceOrder: Boolean = false): NewOrderArguments? {
        return order?.let {
            if (it !is POSOrder) return null

            val newOrderParams = NewPosOrderParams().apply {
                price = QuikUtils.getPrice(it.ccode, it.scode, it.price)
                qty = QuikUtils.getQty(it.ccode, it.scode, it.qty)
                account = it.account
                volume = it.volume
                couponRate = it.couponRate
                reoffer = it.reOffer
                qtyValue = it.qtyValue
                ucode = it.ucode
                expiry = it.expiry
            }

            val newOrderArguments = getBaseNewOrderArguments()?.apply {
                posParam = newOrderParams
            }

            newOrderArguments?.apply {
                replaceOrder = isReplaceOrder
            }

            newOrderArguments
        }
    }

    fun getNewOrderArgumentsForStop(isReplaceOrder: Boolean = false): NewOrderArguments? {
        return order?.let {
            if (it !is StopOrder) return null
            // These two values decide which prices go to which field and which tab (stop or
            // take-profit) is opened.
            val stopOrderType = QuikUtils.StopOrderUtils.getStopOrderType(it.stopOrderType)
            val isStopLinkedTab = QuikUtils.StopOrderUtils.isLimitTab(it)

            val newOrderParams = NewOrderParams().apply {
                this.stopOrderType = stopOrderType

                // Quantity is taken as the raw number text here, not formatted through
                // QuikUtils.getQty.
                qty = it.qty.toString()
                // With a linked order the main and linked prices are swapped
                if (stopOrderType == QuikUtils.StopOrderUtils.StopOrderTypes.WithLinkedOrder) {
                    // Spaces are stripped from every formatted stop price, so the form receives
                    // numbers without space separators.
                    price = QuikUtils.getPrice(it.ccode, it.scode, it.coOrderPrice).replace(" ", "")
                    linkedOrderPrice = QuikUtils.getPrice(it.ccode, it.scode, it.price).replace(" ", "")
                    isCoOrder = true
                } else {
                    price = QuikUtils.getPrice(it.ccode, it.scode, it.price).replace(" ", "")
                    linkedOrderPrice = QuikUtils.getPrice(it.ccode, it.scode, it.coOrderPrice).replace(" ", "")
                    isCoOrder = false
                }

                // Both condition prices being zero leaves stopLimit empty, and isTakeProfit and
                // isMarket keep their defaults. On the linked tab, condPrice is formatted with the
                // other instrument's codes only for StopPriceForAnotherInstrument. Otherwise
                // StopLimit puts condPrice into stopLimit. Any other type moves condPrice into
                // take_profit and conditionPrice2 into stopLimit.
                stopLimit = if (it.condPrice == 0L && it.conditionPrice2 == 0L) {
                    ""
                } else if (isStopLinkedTab) {
                    (if (stopOrderType == QuikUtils.StopOrderUtils.StopOrderTypes.StopPriceForAnotherInstrument)
                        QuikUtils.getPrice(it.coCCode, it.coSCode, it.condPrice)
                    else
                        QuikUtils.getPrice(it.ccode, it.scode, it.condPrice)).replace(" ", "")
                } else {
                    if (stopOrderType == QuikUtils.StopOrderUtils.StopOrderTypes.StopLimit) {
                        isTakeProfit = false
                        isMarket = false
                        QuikUtils.getPrice(it.ccode, it.scode, it.condPrice).replace(" ", "")
                    } else {
                        take_profit = QuikUtils.getPrice(it.ccode, it.scode, it.condPrice).replace(" ", "")
                        isTakeProfit = true
                        isMarket = it.isMarketPrice()
                        QuikUtils.getPrice(it.ccode, it.scode, it.conditionPrice2).replace(" ", "")
                    }
                }

                newOrderType = if (isStopLinkedTab) NewOrderType.StopOrder else NewOrderType.TakeProfit

                // The side comes from isBuy on the stop order rather than from a sell field as in
                // the other builders.
                isSell = !QuikUtils.StopOrderUtils.isBuy(it)

                // Spread and offset are always formatted with the order's own class and security
                // codes, even for another-instrument stops.
                spread = QuikUtils.getPrice(it.ccode, it.scode, it.spread).replace(" ", "")
                offset = QuikUtils.getPrice(it.ccode, it.scode, it.offset).replace(" ", "")

                isMarketSpread = it.isMarketSpread()

                account = it.account
                stop_expiry = it.expiry
                ucode = it.ucode

            }

            val newOrderArguments = getBaseNewOrderArguments()?.apply {
                param = newOrderParams
            }

            newOrderArguments?.apply {
                replaceOrder = isReplaceOrder
            }

            newOrderArguments
        }
    }

    /**
     * Trades take no replace flag, so replaceOrder stays at its default in the returned arguments.
     */
    fun getNewOrderArgumentsForTrade(): NewOrderArguments? {
        return order?.let {
            if (it !is Trade) return null

            val newOrderParams = NewOrderParams().apply {
                price = QuikUtils.getPrice(it.ccode, it.scode, it.price)
                qty = QuikUtils.getQty(it.ccode, it.scode, it.qty)
                account = it.account
                isSell = it.sell == 1
                ucode = it.ucode
            }

            val newOrderArguments = getBaseNewOrderArguments()?.apply {
                param = newOrderParams
            }

            newOrderArguments
        }
    }

    /**
     * The smart casts work because order is a read-only property. For POS orders, four states
     * count as active, including CancellationRequested. Trades and null always give false.
     */
    fun isOrderActive(): Boolean {
        return when (order) {
            is Order -> {
                order.status == OrderStatus.Active.status
            }

            is POSOrder -> {
                order.state == POSOrderStatus.Active.status
                        || order.state == POSOrderStatus.CancellationRequested.status
                        || order.state == POSOrderStatus.Activated.status
                        || order.state == POSOrderStatus.ConfirmationExpected.status
            }

            is StopOrder -> {
                order.status == StopOrderStatus.Active.status
            }

            else -> false
        }
    }
}
