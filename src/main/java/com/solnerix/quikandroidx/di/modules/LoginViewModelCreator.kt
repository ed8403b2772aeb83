/*
 * Builds a LoginViewModel for Koin from eight services in the given scope, discarding the
 * ParametersHolder.
 */
package com.solnerix.quikandroidx.di.modules

import com.solnerix.kmmcore.services.appsettingsservice.IAppSettingsService
import com.solnerix.kmmcore.services.marketservice.IMarketService
import com.solnerix.kmmcore.services.networkservice.old_transport.ITransport
import com.solnerix.kmmcore.services.subscriptionservice.AppEventFlow
import com.solnerix.kmmcore.services.subscriptionservice.ServerFlow
import com.solnerix.quikandroidx.di.services.ITouchManagerService
import com.solnerix.quikandroidx.di.services.authService.IAuthService
import com.solnerix.quikandroidx.di.services.configManagerService.IConfigManagerService
import com.solnerix.quikandroidx.ui.login.LoginViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Unlike its neighbouring creators, it resolves an ITransport, ITouchManagerService,
 * IAppSettingsService and IMarketService but no ICoroutineContextService or ServiceFlow, so of the
 * shared flows only AppEventFlow and ServerFlow reach this view model. A missing definition for
 * any type throws from scope.get, and no instance is created.
 */
internal val loginViewModelCreator: (Scope, ParametersHolder) -> LoginViewModel = { scope, _ ->
    LoginViewModel(
        transport = scope.get<ITransport>(),
        authService = scope.get<IAuthService>(),
        configManagerService = scope.get<IConfigManagerService>(),
        touchManagerService = scope.get<ITouchManagerService>(),
        appSettingsService = scope.get<IAppSettingsService>(),
        marketService = scope.get<IMarketService>(),
        eventFlow = scope.get<AppEventFlow>(),
        serverFlow = scope.get<ServerFlow>()
    )
}
