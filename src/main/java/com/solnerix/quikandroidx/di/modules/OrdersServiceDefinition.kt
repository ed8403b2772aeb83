/*
 * Supplies the orders service to the Koin container; it is built with no dependencies from the
 * scope, and no processor is attached or started here.
 */
package com.solnerix.quikandroidx.di.modules

import com.solnerix.quikandroidx.di.services.orders.IOrdersService
import com.solnerix.quikandroidx.di.services.orders.OrdersService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object OrdersServiceDefinition : Function2<Scope, ParametersHolder, IOrdersService> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): IOrdersService {
        return OrdersService()
    }
}
