/*
 * Creates an AccountParamsViewModel for Koin from a client code passed at request time plus six
 * services taken from the scope.
 */
package com.solnerix.quikandroidx.di.modules

import com.solnerix.quikandroidx.ui.main.portfolio.accounts.params.AccountParamsViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * As a Function2 of Scope and ParametersHolder, the object serves as a Koin factory.
 */
internal object AccountParamsViewModelDefinition : Function2<Scope, ParametersHolder, AccountParamsViewModel> {
    /**
     * cCode is read from the first parameter, so a caller passing none cannot get this view model;
     * the services are resolved from scope.
     */
    override fun invoke(scope: Scope, paramHolder: ParametersHolder): AccountParamsViewModel =
            AccountParamsViewModel(
                    cCode = paramHolder.component1<String>(),
                    configManagerService = scope.get(),
                    portfolioAndBookmarkService = scope.get(),
                    ccs = scope.get(),
                    eventFlow = scope.get(),
                    serviceFlow = scope.get(),
                    serverFlow = scope.get()
            )
}
