/*
 * Supplies Koin with a PortfolioTableViewModel assembled only from six services in the current
 * scope.
 */
package com.solnerix.quikandroidx.di.modules

import com.solnerix.quikandroidx.ui.main.portfolio.table.PortfolioTableViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Implementing Function2 of Scope and ParametersHolder makes this object usable as a Koin
 * definition.
 */
internal object PortfolioTableViewModelDefinition : Function2<Scope, ParametersHolder, PortfolioTableViewModel> {
    /**
     * No values are taken from paramHolder; each argument is a scope lookup matched to its
     * constructor type.
     */
    override fun invoke(scope: Scope, paramHolder: ParametersHolder): PortfolioTableViewModel =
            PortfolioTableViewModel(
                    portfolioAndBookmarkService = scope.get(),
                    configManagerService = scope.get(),
                    ccs = scope.get(),
                    eventFlow = scope.get(),
                    serviceFlow = scope.get(),
                    serverFlow = scope.get()
            )
}
