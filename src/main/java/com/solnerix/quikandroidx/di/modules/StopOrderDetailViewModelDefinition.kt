/*
 * Creates a StopOrderDetailViewModel for the order whose number the caller passes as a Koin
 * parameter. The remaining eight dependencies come from the scope and are given to the constructor
 * after the number. Its argument list matches the general order detail factory type for type and
 * position.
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
import com.solnerix.quikandroidx.ui.main.orders.detailed.stopOrderDetailed.StopOrderDetailViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object StopOrderDetailViewModelDefinition : Function2<Scope, ParametersHolder, StopOrderDetailViewModel> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): StopOrderDetailViewModel {
        // Only the first parameter is read, and it must be a Long such as 7L. Extra parameters are
        // ignored, and a missing one makes the request fail.
        val (orderNumber: Long) = parametersHolder
        // The order here is portfolio service, auth, storage and config, then the coroutine
        // context service and the three flows, which must line up with the constructor positions.
        return StopOrderDetailViewModel(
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
