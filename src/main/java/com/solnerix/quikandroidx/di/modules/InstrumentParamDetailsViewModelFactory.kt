/*
 * Creates an InstrumentParamDetailsViewModel for Koin from scope-resolved services only; no caller
 * parameters are read.
 */
package com.solnerix.quikandroidx.di.modules

import com.solnerix.kmmcore.services.coroutinecontextservice.ICoroutineContextService
import com.solnerix.kmmcore.services.marketservice.IMarketService
import com.solnerix.kmmcore.services.marketstreamservice.IMarketStreamService
import com.solnerix.kmmcore.services.subscriptionservice.AppEventFlow
import com.solnerix.kmmcore.services.subscriptionservice.ServerFlow
import com.solnerix.kmmcore.services.subscriptionservice.ServiceFlow
import com.solnerix.quikandroidx.di.services.configManagerService.IConfigManagerService
import com.solnerix.quikandroidx.ui.main.market.instrument.instrumentParam.instrumentParamDetails.InstrumentParamDetailsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object InstrumentParamDetailsViewModelFactory : (Scope, ParametersHolder) -> InstrumentParamDetailsViewModel {
    /**
     * The holder is unused, so the registration in viewModelModule works with or without
     * parametersOf.
     */
    override fun invoke(scope: Scope, holder: ParametersHolder): InstrumentParamDetailsViewModel {
        // This is the only factory here that also resolves IMarketStreamService. That type must be
        // registered in the same Koin graph, or creation fails when the view model is first
        // requested.
        return InstrumentParamDetailsViewModel(
            scope.get(IConfigManagerService::class),
            scope.get(IMarketService::class),
            scope.get(IMarketStreamService::class),
            scope.get(ICoroutineContextService::class),
            scope.get(AppEventFlow::class),
            scope.get(ServiceFlow::class),
            scope.get(ServerFlow::class),
        )
    }
}
