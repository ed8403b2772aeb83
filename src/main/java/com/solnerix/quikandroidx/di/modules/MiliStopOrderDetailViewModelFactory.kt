/*
 * Builds a MiliStopOrderDetailViewModel for Koin from one positional stop id, passed on as number.
 * Eight services and flows are resolved from the requesting scope.
 */
package com.solnerix.quikandroidx.di.modules

import com.solnerix.quikandroidx.ui.main.orders.MiliStopOrderDetailViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The first parameter must be a Long: an Int, even with the same value, does not match the typed
 * destructuring, and resolution fails.
 */
val MiliStopOrderDetailViewModelFactory: (Scope, ParametersHolder) -> MiliStopOrderDetailViewModel = { scope,
                                                                                                       (stopId: Long) ->
    MiliStopOrderDetailViewModel(
        number = stopId,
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
