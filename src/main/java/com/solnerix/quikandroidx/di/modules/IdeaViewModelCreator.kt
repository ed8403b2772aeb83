/*
 * Builds an IdeaViewModel for Koin from nine arguments, each resolved by type from the given
 * scope, while the ParametersHolder is discarded.
 */
package com.solnerix.quikandroidx.di.modules

import com.solnerix.kmmcore.services.coroutinecontextservice.ICoroutineContextService
import com.solnerix.kmmcore.services.subscriptionservice.AppEventFlow
import com.solnerix.kmmcore.services.subscriptionservice.ServerFlow
import com.solnerix.kmmcore.services.subscriptionservice.ServiceFlow
import com.solnerix.quikandroidx.di.services.authService.IAuthService
import com.solnerix.quikandroidx.di.services.configManagerService.IConfigManagerService
import com.solnerix.quikandroidx.di.services.ideas.IInvestIdeasService
import com.solnerix.quikandroidx.di.services.portfolioandbookmarkService.IPortfolioAndBookmarkService
import com.solnerix.quikandroidx.ui.main.more.ideas.idea.IdeaViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * IConfigManagerService is looked up twice, once for settings and once for configManagerService;
 * whether both receive one instance depends on how that type is registered, not on this lambda.
 * Arguments are evaluated top to bottom, so a missing definition stops the lambda at its first
 * failing scope.get.
 */
internal val ideaViewModelCreator: (Scope, ParametersHolder) -> IdeaViewModel = { scope, _ ->
    IdeaViewModel(
        investIdeasService = scope.get<IInvestIdeasService>(),
        settings = scope.get<IConfigManagerService>(),
        configManagerService = scope.get<IConfigManagerService>(),
        portfolioAndBookmarkService = scope.get<IPortfolioAndBookmarkService>(),
        authService = scope.get<IAuthService>(),
        ccs = scope.get<ICoroutineContextService>(),
        eventFlow = scope.get<AppEventFlow>(),
        serviceFlow = scope.get<ServiceFlow>(),
        serverFlow = scope.get<ServerFlow>()
    )
}
