/*
 * Koin definition for the More screen's view model, built anew on each call by this object in the
 * shape Koin expects of a definition.
 */
package com.solnerix.quikandroidx.di.modules

import com.solnerix.quikandroidx.ui.main.more.MoreViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Takes no parameters; every service is resolved from the calling scope.
 */
object MoreViewModelFactory : Function2<Scope, ParametersHolder, MoreViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): MoreViewModel {
        // Each get() is resolved by the type of its constructor parameter, so a service not
        // declared in the modules makes this call fail.
        return MoreViewModel(
            ideasService = scope.get(),
            operationsHistoryService = scope.get(),
            brokerMsgService = scope.get(),
            storageService = scope.get(),
            ccs = scope.get(),
            eventFlow = scope.get(),
            serviceFlow = scope.get(),
            serverFlow = scope.get()
        )
    }
}
