/*
 * Koin definition for the alerts list view model, in the shape Koin expects of a definition, with
 * no caller parameters to check.
 */
package com.solnerix.quikandroidx.di.modules

import com.solnerix.quikandroidx.ui.main.notifications.NotificationsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Takes no parameters; every service is resolved from the calling scope.
 */
object NotificationsViewModelFactory : Function2<Scope, ParametersHolder, NotificationsViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): NotificationsViewModel {
        // Each get() is typed by its constructor parameter, so the order of the named arguments
        // does not matter; a service missing from the modules makes this call fail.
        return NotificationsViewModel(
            notificationService = scope.get(),
            marketService = scope.get(),
            configManagerService = scope.get(),
            storageService = scope.get(),
            ccs = scope.get(),
            eventFlow = scope.get(),
            serviceFlow = scope.get(),
            serverFlow = scope.get()
        )
    }
}
