/*
 * Resolves eleven services from the Koin scope and passes them to InstrumentViewModel. This is the
 * widest set among the instrument definitions in this package. Besides the dependencies it shares
 * with InstrumentParamViewModelDefinition, it adds the config manager, notification and auth
 * services. Lookups run in argument order each time invoke is called, and the first type without a
 * default binding stops construction with a Koin exception.
 */
package com.solnerix.quikandroidx.di.modules

import com.solnerix.kmmcore.services.coroutinecontextservice.ICoroutineContextService
import com.solnerix.kmmcore.services.marketservice.IMarketService
import com.solnerix.kmmcore.services.marketstreamservice.IMarketStreamService
import com.solnerix.kmmcore.services.notificationsservice.INotificationService
import com.solnerix.kmmcore.services.storageservice.IStorageService
import com.solnerix.kmmcore.services.subscriptionservice.AppEventFlow
import com.solnerix.kmmcore.services.subscriptionservice.ServerFlow
import com.solnerix.kmmcore.services.subscriptionservice.ServiceFlow
import com.solnerix.quikandroidx.di.services.authService.IAuthService
import com.solnerix.quikandroidx.di.services.configManagerService.IConfigManagerService
import com.solnerix.quikandroidx.di.services.portfolioandbookmarkService.IPortfolioAndBookmarkService
import com.solnerix.quikandroidx.ui.main.market.instrument.InstrumentViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Shaped as Function2<Scope, ParametersHolder, InstrumentViewModel> so that it fits Koin's
 * definition type.
 */
object InstrumentViewModelDefinition: Function2<Scope, ParametersHolder, InstrumentViewModel> {
    override fun invoke(
        scope: Scope,
        it: ParametersHolder
    ): InstrumentViewModel {
        // The auth service comes last, after the three flows, because the arguments follow the
        // constructor's positional order. Passing qualifier = null and parameters = null means
        // each type's default binding is used with nothing forwarded.
        return InstrumentViewModel(
            scope.get<IStorageService>(
                qualifier = null,
                parameters = null
            ),
            scope.get<IConfigManagerService>(qualifier = null, parameters = null),
            scope.get<IMarketStreamService>(qualifier = null, parameters = null),
            scope.get<INotificationService>(qualifier = null, parameters = null),
            scope.get<IMarketService>(qualifier = null, parameters = null),
            scope.get<IPortfolioAndBookmarkService>(qualifier = null, parameters = null),
            scope.get<ICoroutineContextService>(qualifier = null, parameters = null),
            scope.get<AppEventFlow>(qualifier = null, parameters = null),
            scope.get<ServiceFlow>(qualifier = null, parameters = null),
            scope.get<ServerFlow>(qualifier = null, parameters = null),
            scope.get<IAuthService>(qualifier = null, parameters = null)
        )
    }
}
