/*
 * Creates an AddSecViewModel from one String parameter, passed as bookmarkName, and eight
 * dependencies that Koin resolves from the calling scope by the types the constructor declares.
 */
package com.solnerix.quikandroidx.di.modules

import com.solnerix.quikandroidx.ui.main.market.addSec.AddSecViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object AddSecViewModelCreator : Function2<Scope, ParametersHolder, AddSecViewModel> {
    override fun invoke(p1: Scope, p2: ParametersHolder): AddSecViewModel {
        // The value bound to accountId is the one used as bookmarkName.
        val (accountId: String) = p2
        return AddSecViewModel(
            bookmarkName = accountId,
            configManagerService = p1.get(),
            marketService = p1.get(),
            portfolioAndBookmarkService = p1.get(),
            cs = p1.get(),
            eventFlow = p1.get(),
            serviceFlow = p1.get(),
            serverFlow = p1.get(),
            authService = p1.get()
        )
    }
}
