/*
 * Mutable holder for the values of a new-order form: quote strings, quantity, commission, the
 * price fields that the stepper helpers read and write by integer index, and flags for the order
 * kind. The helper functions in NewOrderUtilsKt change the fields of the same object they are
 * given, rather than building a new state.
 */
package com.solnerix.quikandroidx.ui.main.orders.newOrder.new_order

class BaseNewOrderState {
    var commission: Double = 0.0
    var commissionCurrency: String = ""
    var swDoCancel: Boolean = false
    var isLinkedStopOrder: Boolean = false
    var isTakeProfit: Boolean = false

    var clientCode: String = ""
    var trdAcc: String = ""
    var maxQty: String = ""
    var bid = "0.00"
    var offer = "0.00"
    var last = "0.00"
    var sum: String = ""

    var buyOrSell: Int = 1
    var qty: String = ""
    var price: String = ""
    var stopLimitPrice: String = ""
    var executionPrice: String = ""
    var takeProfitPrice: String = ""
    var takeProfitOffset: String = ""
    var takeProfitSpread: String = ""

    var isMarket = true
    var isStopOrderSpread = true

    /**
     * Clears market data, prices, commission and flags back to their initial values, but leaves
     * clientCode, trdAcc, buyOrSell, qty and commissionCurrency as they are, so account, side and
     * quantity survive a reset.
     */
    fun resetState() {
        maxQty = ""
        bid = "0.00"
        offer = "0.00"
        last = "0.00"
        sum = ""
        commission = 0.0
        price = ""
        stopLimitPrice = ""
        executionPrice = ""
        takeProfitPrice = ""
        takeProfitOffset = ""
        takeProfitSpread = ""
        isLinkedStopOrder = false
        isMarket = true
        isTakeProfit = false
        isStopOrderSpread = true
        swDoCancel = false
    }

}
