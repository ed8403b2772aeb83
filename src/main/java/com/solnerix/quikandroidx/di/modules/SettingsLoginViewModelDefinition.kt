/*
 * Creates a SettingsLoginViewModel for Koin from three services taken from the scope.
 */
package com.solnerix.quikandroidx.di.modules

import com.solnerix.quikandroidx.ui.login.settingsLogin.SettingsLoginViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Being a Function2 of Scope and ParametersHolder, this object serves as a Koin definition.
 */
internal object SettingsLoginViewModelDefinition : Function2<Scope, ParametersHolder, SettingsLoginViewModel> {
    /**
     * This view model needs no caller parameters, so paramHolder is never read.
     */
    override fun invoke(scope: Scope, paramHolder: ParametersHolder): SettingsLoginViewModel =
        SettingsLoginViewModel(
            configManagerService = scope.get(),
            portfolioAndBookmarkService = scope.get(),
            marketService = scope.get()
        )
}
