/*
 * Names the three kinds of order that can be created.
 */
package com.solnerix.quikandroidx.ui.main.orders.newOrder.new_order.base

/**
 * Тип создаваемой заявки.
 */
enum class NewOrderType {

    Order,

    TakeProfit,

    StopOrder
}
