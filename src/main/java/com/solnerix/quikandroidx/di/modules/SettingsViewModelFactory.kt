/*
 * Koin definition for the settings screen's view model, which needs the most services here,
 * transport and auth among them, all taken from the scope.
 */
package com.solnerix.quikandroidx.di.modules

import com.solnerix.quikandroidx.ui.main.more.settings.SettingsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Takes no parameters; every service is resolved from the calling scope.
 */
object SettingsViewModelFactory : Function2<Scope, ParametersHolder, SettingsViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): SettingsViewModel {
        // Each get() takes its type from the named constructor parameter; a service that is not
        // declared makes the whole creation fail.
        return SettingsViewModel(
            portfolioAndBookmarkService = scope.get(),
            configManagerService = scope.get(),
            transport = scope.get(),
            authService = scope.get(),
            touchManagerService = scope.get(),
            ccs = scope.get(),
            eventFlow = scope.get(),
            serviceFlow = scope.get(),
            serverFlow = scope.get()
        )
    }
}
