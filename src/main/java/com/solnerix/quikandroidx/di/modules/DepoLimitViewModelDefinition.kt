/*
 * Supplies Koin with a DepoLimitViewModel, combining a caller-given depo limit key with eight
 * services resolved from the scope.
 */
package com.solnerix.quikandroidx.di.modules

import com.solnerix.quikandroidx.ui.main.portfolio.portfolioPositionsDetailed.depoLimit.DepoLimitViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Being a Function2 of Scope and ParametersHolder, this object can be registered directly as a
 * Koin definition.
 */
internal object DepoLimitViewModelDefinition : Function2<Scope, ParametersHolder, DepoLimitViewModel> {
    /**
     * The key must be the first parameter and a String; each scope.get() call resolves its service
     * from the constructor parameter's declared type.
     */
    override fun invoke(scope: Scope, paramHolder: ParametersHolder): DepoLimitViewModel =
            DepoLimitViewModel(
                    depoLimitKey = paramHolder.component1<String>(),
                    portfolioAndBookmarkService = scope.get(),
                    marketService = scope.get(),
                    authService = scope.get(),
                    storageService = scope.get(),
                    ccs = scope.get(),
                    eventFlow = scope.get(),
                    serviceFlow = scope.get(),
                    serverFlow = scope.get()
            )
}
