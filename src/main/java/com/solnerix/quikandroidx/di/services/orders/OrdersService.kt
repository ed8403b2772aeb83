/*
 * Implements IOrdersService as a plain in-memory holder: both slots start as null and keep
 * whatever value a caller last assigned.
 */
package com.solnerix.quikandroidx.di.services.orders

import com.solnerix.quikandroidx.ui.main.orders.newOrder.entities.NewOrderParams
import com.solnerix.quikandroidx.ui.main.orders.newOrder.entities.NewPosOrderParams

class OrdersService : IOrdersService {
    override var lastNewOrdersParam: NewOrderParams? = null
    override var lastNewOrdersPosParam: NewPosOrderParams? = null

}
