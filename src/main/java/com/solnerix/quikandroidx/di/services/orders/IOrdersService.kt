/*
 * Declares a service, extending IService, with two nullable read-write slots holding the latest
 * NewOrderParams and NewPosOrderParams values.
 */
package com.solnerix.quikandroidx.di.services.orders

import com.solnerix.kmmcore.services.IService
import com.solnerix.quikandroidx.ui.main.orders.newOrder.entities.NewOrderParams
import com.solnerix.quikandroidx.ui.main.orders.newOrder.entities.NewPosOrderParams

interface IOrdersService : IService {
    var lastNewOrdersParam: NewOrderParams?
    var lastNewOrdersPosParam: NewPosOrderParams?
}
