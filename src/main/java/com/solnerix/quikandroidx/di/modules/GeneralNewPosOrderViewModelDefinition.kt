/*
 * Gives Koin a factory for GeneralNewPosOrderViewModel that resolves nine services and event flows
 * from the scope and hands them to the constructor. No caller parameters are read. Unlike the
 * new-order factory in this package, it does not resolve the market stream or storage services.
 */
package com.solnerix.quikandroidx.di.modules

import com.solnerix.kmmcore.services.coroutinecontextservice.ICoroutineContextService
import com.solnerix.kmmcore.services.marketservice.IMarketService
import com.solnerix.kmmcore.services.subscriptionservice.AppEventFlow
import com.solnerix.kmmcore.services.subscriptionservice.ServerFlow
import com.solnerix.kmmcore.services.subscriptionservice.ServiceFlow
import com.solnerix.quikandroidx.di.services.authService.IAuthService
import com.solnerix.quikandroidx.di.services.configManagerService.IConfigManagerService
import com.solnerix.quikandroidx.di.services.orders.IOrdersService
import com.solnerix.quikandroidx.di.services.portfolioandbookmarkService.IPortfolioAndBookmarkService
import com.solnerix.quikandroidx.ui.main.orders.newOrder.new_pos_order.base.GeneralNewPosOrderViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object GeneralNewPosOrderViewModelDefinition : Function2<Scope, ParametersHolder, GeneralNewPosOrderViewModel> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): GeneralNewPosOrderViewModel {
        // The order here starts with the market service, while the base new-order factory starts
        // with the portfolio and bookmark service. Each argument list follows its own constructor
        // and cannot be copied between factories.
        return GeneralNewPosOrderViewModel(
            scope.get(IMarketService::class),
            scope.get(IPortfolioAndBookmarkService::class),
            scope.get(IConfigManagerService::class),
            scope.get(IOrdersService::class),
            scope.get(IAuthService::class),
            scope.get(ICoroutineContextService::class),
            scope.get(AppEventFlow::class),
            scope.get(ServiceFlow::class),
            scope.get(ServerFlow::class)
        )
    }
}
