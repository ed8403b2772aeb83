/*
 * Creates a PosOrderDetailViewModel for one order. It combines an order number supplied by the
 * caller with eight dependencies resolved from the scope. The number must be passed with the
 * request, for example as parametersOf(orderNumber).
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
import com.solnerix.quikandroidx.ui.main.orders.detailed.orderDetailed.posOrder.PosOrderDetailViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object PosOrderDetailViewModelDefinition : Function2<Scope, ParametersHolder, PosOrderDetailViewModel> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): PosOrderDetailViewModel {
        // The first Koin parameter must be a Long. If it is missing or has another type, the
        // lookup fails before the constructor runs.
        val (orderNumber: Long) = parametersHolder
        // Config comes before auth and storage here, unlike the order and stop-order detail
        // factories. That matters because several of these parameters could be confused only by
        // position.
        return PosOrderDetailViewModel(
            orderNumber,
            scope.get(IPortfolioAndBookmarkService::class),
            scope.get(IConfigManagerService::class),
            scope.get(IAuthService::class),
            scope.get(IStorageService::class),
            scope.get(ICoroutineContextService::class),
            scope.get(AppEventFlow::class),
            scope.get(ServiceFlow::class),
            scope.get(ServerFlow::class)
        )
    }
}
