/*
 * Holds mutable settings for a regular new order. It adds side, market, co-order, take-profit and
 * market-spread options to the shared fields. By default it describes a non-market buy of type
 * NewOrderType.Order with an Unknown stop type.
 */
package com.solnerix.quikandroidx.ui.main.orders.newOrder.entities

import com.solnerix.quikandroidx.ui.main.orders.newOrder.new_order.base.NewOrderType
import com.solnerix.quikandroidx.utils.QuikUtils

class NewOrderParams : BaseNewOrderParams() {
    var isSell: Boolean = false
    var isMarket: Boolean = false
    var isCoOrder: Boolean = false
    var newOrderType: NewOrderType =
        NewOrderType.Order
    var isTakeProfit: Boolean = false
    //Co-order
    var stopOrderType: QuikUtils.StopOrderUtils.StopOrderTypes =
        QuikUtils.StopOrderUtils.StopOrderTypes.Unknown
    var take_profit: String? = null
    var offset: String? = null
    /**
     * Unlike the nullable text fields around it, this is an Int that starts at 0.
     */
    var stop_expiry: Int = 0

    //Market Spread
    var isMarketSpread: Boolean = false
    var linkedOrderPrice: String? = null
    var useBidOffer: Boolean = false
    var stopLimit: String? = null
    var leaveIdea: Boolean = false
    var spread: String? = null
}
