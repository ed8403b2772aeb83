/*
 * Builds the new-bookmark view model entirely from the Koin scope and ignores any passed
 * parameters. Its Function2 shape of Scope and ParametersHolder lets it stand as a Koin
 * definition.
 */
package com.solnerix.quikandroidx.di.modules

import com.solnerix.kmmcore.services.marketservice.IMarketService
import com.solnerix.quikandroidx.di.services.configManagerService.IConfigManagerService
import com.solnerix.quikandroidx.ui.main.market.dialogCreateNewBookmark.CreateNewBookmarkViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CreateNewBookmarkDefinition : Function2<Scope, ParametersHolder, CreateNewBookmarkViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CreateNewBookmarkViewModel {
        // Both services must be registered in a scope reachable from here, or resolution fails.
        return CreateNewBookmarkViewModel(
            configManagerService = scope.get<IConfigManagerService>(),
            marketService = scope.get<IMarketService>()
        )
    }
}
