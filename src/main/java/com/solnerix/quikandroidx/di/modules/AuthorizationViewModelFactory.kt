/*
 * Creates an AuthorizationViewModel for Koin from services resolved in the requesting scope. It
 * reads no caller parameters, so the holder is ignored and a request may pass none.
 */
package com.solnerix.quikandroidx.di.modules

import com.solnerix.kmmcore.services.coroutinecontextservice.ICoroutineContextService
import com.solnerix.kmmcore.services.subscriptionservice.AppEventFlow
import com.solnerix.kmmcore.services.subscriptionservice.ServerFlow
import com.solnerix.kmmcore.services.subscriptionservice.ServiceFlow
import com.solnerix.quikandroidx.di.services.authService.IAuthService
import com.solnerix.quikandroidx.di.services.configManagerService.IConfigManagerService
import com.solnerix.quikandroidx.ui.login.AuthorizationViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object AuthorizationViewModelFactory : (Scope, ParametersHolder) -> AuthorizationViewModel {
    override fun invoke(scope: Scope, holder: ParametersHolder): AuthorizationViewModel {
        // Each scope.get looks up a definition by class. If any of these six types is not
        // registered, Koin throws when the view model is first requested, not when the module
        // loads.
        return AuthorizationViewModel(
            scope.get(IAuthService::class),
            scope.get(IConfigManagerService::class),
            scope.get(ICoroutineContextService::class),
            scope.get(AppEventFlow::class),
            scope.get(ServiceFlow::class),
            scope.get(ServerFlow::class),
        )
    }
}
