/*
 * Builds a MoneyLimitViewModel for Koin from a caller-supplied money limit key and five services
 * found in the scope.
 */
package com.solnerix.quikandroidx.di.modules

import com.solnerix.quikandroidx.ui.main.portfolio.portfolioPositionsDetailed.moneyLimit.MoneyLimitViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * As a Function2 of Scope and ParametersHolder, this object acts as a Koin factory.
 */
internal object MoneyLimitViewModelDefinition : Function2<Scope, ParametersHolder, MoneyLimitViewModel> {
    /**
     * moneyLimitKey is the first parameter, read as a String; the rest are resolved from scope by
     * their declared types.
     */
    override fun invoke(scope: Scope, paramHolder: ParametersHolder): MoneyLimitViewModel =
            MoneyLimitViewModel(
                    moneyLimitKey = paramHolder.component1<String>(),
                    storageService = scope.get(),
                    ccs = scope.get(),
                    eventFlow = scope.get(),
                    serviceFlow = scope.get(),
                    serverFlow = scope.get()
            )
}
