/*
 * Builds the two-factor view model by resolving five dependencies from the Koin scope: the
 * authentication, configuration and touch manager services, plus the app event and server flows.
 * Caller parameters are ignored.
 */
package com.solnerix.quikandroidx.di.modules

import com.solnerix.kmmcore.services.subscriptionservice.AppEventFlow
import com.solnerix.kmmcore.services.subscriptionservice.ServerFlow
import com.solnerix.quikandroidx.di.services.ITouchManagerService
import com.solnerix.quikandroidx.di.services.authService.IAuthService
import com.solnerix.quikandroidx.di.services.configManagerService.IConfigManagerService
import com.solnerix.quikandroidx.ui.twoFactor.TwoFactorViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TwoFactorDefinition : Function2<Scope, ParametersHolder, TwoFactorViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): TwoFactorViewModel {
        // Each scope.get fails if its type has no reachable definition, so all five must be
        // declared in a scope visible here.
        return TwoFactorViewModel(
            authService =  scope.get<IAuthService>(),
            configManagerService = scope.get<IConfigManagerService>(),
            touchManagerService = scope.get<ITouchManagerService>(),
            eventFlow = scope.get<AppEventFlow>(),
            serverFlow = scope.get<ServerFlow>(),)
    }
}
