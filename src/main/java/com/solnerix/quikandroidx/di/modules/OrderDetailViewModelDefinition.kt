/*
 * Creates an OrderDetailViewModel for a single order. The order number comes from the parameters
 * the caller supplies when requesting the view model, and the other eight dependencies are
 * resolved from the scope. A request without that parameter cannot produce the view model.
 */
package com.solnerix.quikandroidx.di.modules

import com.solnerix.kmmcore.services.coroutinecontextservice.ICoroutineContextService
import com.solnerix.kmmcore.services.storageservice.IStorageService
import com.solnerix.kmmcore.services.subscriptionservice.AppEventFlow
import com.solnerix.kmmcore.services.subscriptionservice.ServerFlow
import com.solnerix.kmmcore.services.subscriptionservice.ServiceFlow
import com.solnerix.quikandroidx.di.services.authService.IAuthService
import com.solnerix.quikandroidx.di.services.configManagerService.IConfigManagerService
import com.solnerix.quikandroidx.di.services.portfolioandbookmarkService.IPortfolioAndBookmarkService
import com.solnerix.quikandroidx.ui.main.orders.detailed.orderDetailed.generalOrder.OrderDetailViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object OrderDetailViewModelDefinition : Function2<Scope, ParametersHolder, OrderDetailViewModel> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): OrderDetailViewModel {
        // Destructuring reads the first parameter as a Long. Passing 42L works, while a missing
        // value or an Int such as 42 fails here, before any service is looked up.
        val (orderNumber: Long) = parametersHolder
        // The order number is the first constructor argument. Here the auth service comes before
        // storage and config, which is not the order used by the pos-order detail factory.
        return OrderDetailViewModel(
           orderNumber,
            scope.get(IPortfolioAndBookmarkService::class),
            scope.get(IAuthService::class),
            scope.get(IStorageService::class),
            scope.get(IConfigManagerService::class),
            scope.get(ICoroutineContextService::class),
            scope.get(AppEventFlow::class),
            scope.get(ServiceFlow::class),
            scope.get(ServerFlow::class)
        )
    }
}
