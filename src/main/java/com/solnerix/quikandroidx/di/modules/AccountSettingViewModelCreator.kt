/*
 * Builds an AccountSettingViewModel for Koin from two positional String parameters, the first
 * passed as ucode and the second as firm, while the other three dependencies are resolved from the
 * scope by the types the constructor declares.
 */
package com.solnerix.quikandroidx.di.modules

import com.solnerix.quikandroidx.ui.main.portfolio.accounts.accountSettings.AccountSettingViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object AccountSettingViewModelCreator : Function2<Scope, ParametersHolder, AccountSettingViewModel> {
    override fun invoke(p1: Scope, p2: ParametersHolder): AccountSettingViewModel {
        val (accountId: String) = p2
        // The second value is read by index 1, so callers must pass both Strings in this order or
        // the lookup fails.
        val accountType = p2.elementAt<String>(1, String::class)
        return AccountSettingViewModel(
            ucode = accountId,
            firm = accountType,
            configManagerService = p1.get(),
            portfolioAndBookmarkService = p1.get(),
            crossRateService = p1.get()
        )
    }
}
