/*
 * Builds an IdeasTabletViewModel for Koin by pulling ten dependencies out of the supplied scope;
 * the ParametersHolder goes unused, so the view model cannot receive per-call values through
 * injection parameters.
 */
package com.solnerix.quikandroidx.di.modules

import com.solnerix.kmmcore.services.coroutinecontextservice.ICoroutineContextService
import com.solnerix.kmmcore.services.marketservice.IMarketService
import com.solnerix.kmmcore.services.storageservice.IStorageService
import com.solnerix.kmmcore.services.subscriptionservice.AppEventFlow
import com.solnerix.kmmcore.services.subscriptionservice.ServerFlow
import com.solnerix.kmmcore.services.subscriptionservice.ServiceFlow
import com.solnerix.quikandroidx.di.services.authService.IAuthService
import com.solnerix.quikandroidx.di.services.configManagerService.IConfigManagerService
import com.solnerix.quikandroidx.di.services.ideas.IInvestIdeasService
import com.solnerix.quikandroidx.di.services.portfolioandbookmarkService.IPortfolioAndBookmarkService
import com.solnerix.quikandroidx.ui.main.more.ideas.ideasTablet.IdeasTabletViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Arguments are named and evaluated as written; a type without a definition makes Koin throw at
 * that lookup, and no view model is built. Nothing is cached here, so each invocation yields a new
 * instance, while the services keep whatever lifetime their own definitions give them.
 */
internal val ideasTabletViewModelCreator: (Scope, ParametersHolder) -> IdeasTabletViewModel = { scope, _ ->
    IdeasTabletViewModel(
        configManagerService = scope.get<IConfigManagerService>(),
        marketService = scope.get<IMarketService>(),
        portfolioAndBookmarkService = scope.get<IPortfolioAndBookmarkService>(),
        investIdeasService = scope.get<IInvestIdeasService>(),
        storageService = scope.get<IStorageService>(),
        authService = scope.get<IAuthService>(),
        ccs = scope.get<ICoroutineContextService>(),
        eventFlow = scope.get<AppEventFlow>(),
        serviceFlow = scope.get<ServiceFlow>(),
        serverFlow = scope.get<ServerFlow>()
    )
}
