/*
 * Produces a FutHoldingViewModel for Koin, joining a String key given by the caller with six
 * services from the scope.
 */
package com.solnerix.quikandroidx.di.modules

import com.solnerix.quikandroidx.ui.main.portfolio.portfolioPositionsDetailed.futHolding.FutHoldingViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Implements Function2 of Scope and ParametersHolder so Koin can call it as a factory.
 */
internal object FutHoldingViewModelDefinition : Function2<Scope, ParametersHolder, FutHoldingViewModel> {
    /**
     * furHoldingKey takes the first parameter as a String; each remaining argument is a scope
     * lookup inferred from its constructor type.
     */
    override fun invoke(scope: Scope, paramHolder: ParametersHolder): FutHoldingViewModel =
            FutHoldingViewModel(
                    furHoldingKey = paramHolder.component1<String>(),
                    authService = scope.get(),
                    storageService = scope.get(),
                    ccs = scope.get(),
                    eventFlow = scope.get(),
                    serviceFlow = scope.get(),
                    serverFlow = scope.get()
            )
}
