/*
 * Koin definition for the detailed alert view model: the caller passes the alert's number, and the
 * services come from the scope.
 */
package com.solnerix.quikandroidx.di.modules

import com.solnerix.quikandroidx.ui.main.notifications.notificationDetailed.NotificationDetailedViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The alert's sequence number (Long, SEQ_NUMBER) comes first in the parameters.
 */
object NotificationDetailedViewModelFactory : Function2<Scope, ParametersHolder, NotificationDetailedViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): NotificationDetailedViewModel {
        // Destructuring reads the first parameter as a Long; without it, or with another type
        // there, Koin fails instead of building the view model.
        val (notificationNumber: Long) = params
        // The number is handed over as given, before any service is resolved.
        return NotificationDetailedViewModel(
            notificationNumber = notificationNumber,
            marketService = scope.get(),
            ccs = scope.get(),
            eventFlow = scope.get(),
            serviceFlow = scope.get(),
            serverFlow = scope.get()
        )
    }
}
