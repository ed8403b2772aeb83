/*
 * Supplies Koin with a factory for OrdersViewModel. It fetches eight dependencies from the scope
 * and passes them to the constructor in its declared order. Unlike the per-order detail factories
 * beside it, it needs no caller parameters. It uses the orders service rather than the portfolio
 * and bookmark service.
 */
package com.solnerix.quikandroidx.di.modules

import com.solnerix.kmmcore.services.coroutinecontextservice.ICoroutineContextService
import com.solnerix.kmmcore.services.storageservice.IStorageService
import com.solnerix.kmmcore.services.subscriptionservice.AppEventFlow
import com.solnerix.kmmcore.services.subscriptionservice.ServerFlow
import com.solnerix.kmmcore.services.subscriptionservice.ServiceFlow
import com.solnerix.quikandroidx.di.services.authService.IAuthService
import com.solnerix.quikandroidx.di.services.configManagerService.IConfigManagerService
import com.solnerix.quikandroidx.di.services.orders.IOrdersService
import com.solnerix.quikandroidx.ui.main.orders.OrdersViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object OrdersViewModelDefinition : Function2<Scope, ParametersHolder, OrdersViewModel> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): OrdersViewModel {
        // The orders service comes first and the three event flows come last, in the same
        // AppEventFlow, ServiceFlow, ServerFlow order the other factories here use.
        return OrdersViewModel(
            scope.get(IOrdersService::class),
            scope.get(IStorageService::class),
            scope.get(IConfigManagerService::class),
            scope.get(IAuthService::class),
            scope.get(ICoroutineContextService::class),
            scope.get(AppEventFlow::class),
            scope.get(ServiceFlow::class),
            scope.get(ServerFlow::class)
        )
    }
}
