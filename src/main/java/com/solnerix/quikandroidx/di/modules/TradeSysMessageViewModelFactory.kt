/*
 * Koin definition for the view model of one trading system message, found by the key the caller
 * passes.
 */
package com.solnerix.quikandroidx.di.modules

import com.solnerix.quikandroidx.ui.main.more.tradeSysMessages.tradeSysMessage.TradeSysMessageViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The key of the message (String, SERVER_MESSAGE) comes first in the parameters.
 */
object TradeSysMessageViewModelFactory : Function2<Scope, ParametersHolder, TradeSysMessageViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): TradeSysMessageViewModel {
        // The first parameter is read as a String; a missing one or one of another type makes Koin
        // fail here.
        val (systemMessageKey: String) = params
        // The key goes to the view model unchanged; it is looked up in the storage service there.
        return TradeSysMessageViewModel(
            systemMessageKey = systemMessageKey,
            storageService = scope.get(),
            ccs = scope.get(),
            eventFlow = scope.get(),
            serviceFlow = scope.get(),
            serverFlow = scope.get()
        )
    }
}
