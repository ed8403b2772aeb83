/*
 * Adds position-order quantity, volume, coupon, reoffer and expiry to the shared fields.
 */
package com.solnerix.quikandroidx.ui.main.orders.newOrder.entities

class NewPosOrderParams : BaseNewOrderParams() {
    var qtyValue: Int? = null
    var volume: Double? = null
    var couponRate: String? = null
    var reoffer: String? = null
    var expiry = 0
}
