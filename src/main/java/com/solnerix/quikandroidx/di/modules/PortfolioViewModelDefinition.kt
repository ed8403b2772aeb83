/*
 * Produces a PortfolioViewModel for Koin from ten services resolved in the scope and no
 * request-time parameters.
 */
package com.solnerix.quikandroidx.di.modules

import com.solnerix.quikandroidx.ui.main.portfolio.PortfolioViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * As a Function2 of Scope and ParametersHolder, the object can be passed to Koin as a factory.
 */
internal object PortfolioViewModelDefinition : Function2<Scope, ParametersHolder, PortfolioViewModel> {
    /**
     * paramHolder is ignored; each of the ten arguments, smFinder included, comes from scope.get()
     * keyed by its constructor type.
     */
    override fun invoke(scope: Scope, paramHolder: ParametersHolder): PortfolioViewModel =
            PortfolioViewModel(
                    storageService = scope.get(),
                    portfolioAndBookmarkService = scope.get(),
                    configManagerService = scope.get(),
                    smFinder = scope.get(),
                    marketService = scope.get(),
                    authService = scope.get(),
                    ccs = scope.get(),
                    eventFlow = scope.get(),
                    serviceFlow = scope.get(),
                    serverFlow = scope.get()
            )
}
