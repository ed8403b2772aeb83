/*
 * Builds an AccountAddParamsViewModel for Koin from one caller-supplied String and six services
 * looked up in the active scope.
 */
package com.solnerix.quikandroidx.di.modules

import com.solnerix.quikandroidx.ui.main.portfolio.accounts.addParams.AccountAddParamsViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Implementing Function2 of Scope and ParametersHolder lets this object stand wherever Koin
 * expects a definition.
 */
internal object AccountAddParamsViewModelDefinition : Function2<Scope, ParametersHolder, AccountAddParamsViewModel> {
    /**
     * clientCode comes from the first parameter as a String; every other argument is resolved from
     * scope by its constructor type.
     */
    override fun invoke(scope: Scope, paramHolder: ParametersHolder): AccountAddParamsViewModel =
            AccountAddParamsViewModel(
                    clientCode = paramHolder.component1<String>(),
                    configManagerService = scope.get(),
                    portfolioAndBookmarkService = scope.get(),
                    ccs = scope.get(),
                    eventFlow = scope.get(),
                    serviceFlow = scope.get(),
                    serverFlow = scope.get()
            )
}
