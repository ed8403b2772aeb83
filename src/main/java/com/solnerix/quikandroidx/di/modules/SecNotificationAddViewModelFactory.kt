package com.solnerix.quikandroidx.di.modules

import com.solnerix.quikandroidx.ui.main.notifications.secNotificationAdd.SecNotificationAddViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Parameters by position: the instrument's csCode (String, empty when copying) and the sequence
 * number of the alert to copy (Long, 0 for a new one).
 */
object SecNotificationAddViewModelFactory : Function2<Scope, ParametersHolder, SecNotificationAddViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): SecNotificationAddViewModel {
        val (csCode: String, seqNumber: Long) = params
        return SecNotificationAddViewModel(
            csCode = csCode,
            seqNumber = seqNumber,
            marketService = scope.get(),
            marketStreamService = scope.get(),
            notificationService = scope.get(),
            ccs = scope.get(),
            eventFlow = scope.get(),
            serviceFlow = scope.get(),
            serverFlow = scope.get()
        )
    }
}
