/*
 * Builds a ChangePasswordViewModel for Koin. Any passed parameters are ignored, and all seven
 * collaborators are resolved from the requesting scope.
 */
package com.solnerix.quikandroidx.di.modules

import com.solnerix.quikandroidx.ui.changePassword.ChangePasswordViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Each scope.get() infers its type from the constructor argument it fills, so every one of those
 * types needs a definition in the graph.
 */
val ChangePasswordViewModelFactory: (Scope, ParametersHolder) -> ChangePasswordViewModel = { scope,
                                                                                            _ ->
    ChangePasswordViewModel(
        authService = scope.get(),
        configManagerService = scope.get(),
        transport = scope.get(),
        marketService = scope.get(),
        touchManagerService = scope.get(),
        eventFlow = scope.get(),
        serverFlow = scope.get()
    )
}
