/*
 * Assembles a MarketViewModel from eight services held in the Koin scope: the market stream,
 * config manager, portfolio and bookmark and market services, the coroutine context service and
 * the three subscription flows. It draws on the same market services as the instrument
 * definitions, but in a different argument order.
 */
package com.solnerix.quikandroidx.di.modules

import com.solnerix.kmmcore.services.coroutinecontextservice.ICoroutineContextService
import com.solnerix.kmmcore.services.marketservice.IMarketService
import com.solnerix.kmmcore.services.marketstreamservice.IMarketStreamService
import com.solnerix.kmmcore.services.subscriptionservice.AppEventFlow
import com.solnerix.kmmcore.services.subscriptionservice.ServerFlow
import com.solnerix.kmmcore.services.subscriptionservice.ServiceFlow
import com.solnerix.quikandroidx.di.services.configManagerService.IConfigManagerService
import com.solnerix.quikandroidx.di.services.portfolioandbookmarkService.IPortfolioAndBookmarkService
import com.solnerix.quikandroidx.ui.main.market.MarketViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Its Function2 shape matches a Koin definition, so invoke can be called with the current scope
 * and parameters.
 */
object MarketViewModelDefinition: Function2<Scope, ParametersHolder, MarketViewModel> {
    override fun invoke(
        scope: Scope,
        it: ParametersHolder
    ): MarketViewModel {
        // Argument order follows MarketViewModel's constructor. Each lookup uses the default
        // binding and throws if none exists.
        return MarketViewModel(
            scope.get<IMarketStreamService>(
                qualifier = null,
                parameters = null
            ),
            scope.get<IConfigManagerService>(qualifier = null, parameters = null),
            scope.get<IPortfolioAndBookmarkService>(qualifier = null, parameters = null),
            scope.get<IMarketService>(qualifier = null, parameters = null),
            scope.get<ICoroutineContextService>(qualifier = null, parameters = null),
            scope.get<AppEventFlow>(qualifier = null, parameters = null),
            scope.get<ServiceFlow>(qualifier = null, parameters = null),
            scope.get<ServerFlow>(qualifier = null, parameters = null)
        )
    }
}
