/*
 * Holds the common order fields that both parameter classes inherit; price and quantity are kept
 * as text.
 */
package com.solnerix.quikandroidx.ui.main.orders.newOrder.entities

open class BaseNewOrderParams {
    var account = ""
    var ucode: String? = null
    var price: String? = null
    var qty: String? = null
}
