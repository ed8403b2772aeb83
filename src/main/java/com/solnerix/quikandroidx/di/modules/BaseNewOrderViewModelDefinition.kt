/*
 * Builds a BaseNewOrderViewModel for Koin. It looks up each of the eleven services and event flows
 * the constructor needs in the given scope and passes them in order. The parameters holder is
 * accepted but never read, so callers pass no runtime values. Lookups happen on every invoke, so
 * whether a service instance is shared or new depends on how that type is declared in the scope.
 */
package com.solnerix.quikandroidx.di.modules

import com.solnerix.kmmcore.services.coroutinecontextservice.ICoroutineContextService
import com.solnerix.kmmcore.services.marketservice.IMarketService
import com.solnerix.kmmcore.services.marketstreamservice.IMarketStreamService
import com.solnerix.kmmcore.services.storageservice.IStorageService
import com.solnerix.kmmcore.services.subscriptionservice.AppEventFlow
import com.solnerix.kmmcore.services.subscriptionservice.ServerFlow
import com.solnerix.kmmcore.services.subscriptionservice.ServiceFlow
import com.solnerix.quikandroidx.di.services.authService.IAuthService
import com.solnerix.quikandroidx.di.services.configManagerService.IConfigManagerService
import com.solnerix.quikandroidx.di.services.orders.IOrdersService
import com.solnerix.quikandroidx.di.services.portfolioandbookmarkService.IPortfolioAndBookmarkService
import com.solnerix.quikandroidx.ui.main.orders.newOrder.new_order.base.BaseNewOrderViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * As a Function2 of Scope and ParametersHolder, this object has the same shape as a Koin
 * definition block and can be passed wherever such a lambda is expected.
 */
object BaseNewOrderViewModelDefinition : Function2<Scope, ParametersHolder, BaseNewOrderViewModel> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): BaseNewOrderViewModel {
        // Arguments are positional and must follow the constructor's parameter order. scope.get
        // fails if any of these types has no definition in the scope.
        return BaseNewOrderViewModel(
            scope.get(IPortfolioAndBookmarkService::class),
            scope.get(IMarketService::class),
            scope.get(IConfigManagerService::class),
            scope.get(IMarketStreamService::class),
            scope.get(IStorageService::class),
            scope.get(IOrdersService::class),
            scope.get(ICoroutineContextService::class),
            scope.get(AppEventFlow::class),
            scope.get(ServiceFlow::class),
            scope.get(ServerFlow::class),
            scope.get(IAuthService::class)
        )
    }
}
