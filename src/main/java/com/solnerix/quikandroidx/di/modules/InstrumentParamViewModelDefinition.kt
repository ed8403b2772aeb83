/*
 * Creates an InstrumentParamViewModel by pulling eight dependencies from the Koin scope: the
 * portfolio and bookmark, market stream, market and storage services, the coroutine context
 * service and the three subscription flows. Every call to invoke repeats each lookup, so the scope
 * it receives decides which instances are handed over.
 */
package com.solnerix.quikandroidx.di.modules

import com.solnerix.kmmcore.services.coroutinecontextservice.ICoroutineContextService
import com.solnerix.kmmcore.services.marketservice.IMarketService
import com.solnerix.kmmcore.services.marketstreamservice.IMarketStreamService
import com.solnerix.kmmcore.services.storageservice.IStorageService
import com.solnerix.kmmcore.services.subscriptionservice.AppEventFlow
import com.solnerix.kmmcore.services.subscriptionservice.ServerFlow
import com.solnerix.kmmcore.services.subscriptionservice.ServiceFlow
import com.solnerix.quikandroidx.di.services.portfolioandbookmarkService.IPortfolioAndBookmarkService
import com.solnerix.quikandroidx.ui.main.market.instrument.instrumentParam.InstrumentParamViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Matches Koin's definition signature, so the object can be registered where a definition lambda
 * is expected.
 */
object InstrumentParamViewModelDefinition: Function2<Scope, ParametersHolder, InstrumentParamViewModel> {
    override fun invoke(
        scope: Scope,
        it: ParametersHolder
    ): InstrumentParamViewModel {
        // The order here must track the constructor's positional parameters. A type with no
        // default binding makes get throw, and construction stops there.
        return InstrumentParamViewModel(
            scope.get<IPortfolioAndBookmarkService>(
                qualifier = null,
                parameters = null
            ),
            scope.get<IMarketStreamService>(qualifier = null, parameters = null),
            scope.get<IMarketService>(qualifier = null, parameters = null),
            scope.get<IStorageService>(qualifier = null, parameters = null),
            scope.get<ICoroutineContextService>(qualifier = null, parameters = null),
            scope.get<AppEventFlow>(qualifier = null, parameters = null),
            scope.get<ServiceFlow>(qualifier = null, parameters = null),
            scope.get<ServerFlow>(qualifier = null, parameters = null)
        )
    }
}
