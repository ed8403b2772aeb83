/*
 * Koin definition for the list of trading system messages, with no caller parameters to check.
 */
package com.solnerix.quikandroidx.di.modules

import com.solnerix.quikandroidx.ui.main.more.tradeSysMessages.TradeSysMessagesViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Takes no parameters; every service is resolved from the calling scope.
 */
object TradeSysMessagesViewModelFactory : Function2<Scope, ParametersHolder, TradeSysMessagesViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): TradeSysMessagesViewModel {
        // Each get() is typed by its constructor parameter, so every one of these five services
        // must be declared in the modules.
        return TradeSysMessagesViewModel(
            storageService = scope.get(),
            cs = scope.get(),
            eventFlow = scope.get(),
            serviceFlow = scope.get(),
            serverFlow = scope.get()
        )
    }
}
