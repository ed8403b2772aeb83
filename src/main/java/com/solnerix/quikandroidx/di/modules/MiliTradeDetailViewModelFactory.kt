/*
 * Builds a MiliTradeDetailViewModel for Koin from one positional trade id, passed on as number.
 * Eight services and flows are resolved from the requesting scope.
 */
package com.solnerix.quikandroidx.di.modules

import com.solnerix.quikandroidx.ui.main.orders.MiliTradeDetailViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The first parameter must be a Long: an Int, even with the same value, does not match the typed
 * destructuring, and resolution fails.
 */
val MiliTradeDetailViewModelFactory: (Scope, ParametersHolder) -> MiliTradeDetailViewModel = { scope,
                                                                                                 (tradeId: Long) ->
    MiliTradeDetailViewModel(
        number = tradeId,
        portfolioAndBookmarkService = scope.get(),
        storageService = scope.get(),
        configManagerService = scope.get(),
        authService = scope.get(),
        ccs = scope.get(),
        eventFlow = scope.get(),
        serviceFlow = scope.get(),
        serverFlow = scope.get()
    )
}
