package com.solnerix.quikandroidx.di.modules

import com.solnerix.kmmcore.services.coroutinecontextservice.ICoroutineContextService
import com.solnerix.kmmcore.services.marketservice.IMarketService
import com.solnerix.kmmcore.services.subscriptionservice.AppEventFlow
import com.solnerix.kmmcore.services.subscriptionservice.ServerFlow
import com.solnerix.kmmcore.services.subscriptionservice.ServiceFlow
import com.solnerix.quikandroidx.di.services.authService.IAuthService
import com.solnerix.quikandroidx.di.services.configManagerService.IConfigManagerService
import com.solnerix.quikandroidx.di.services.instructionservice.IInstructionService
import com.solnerix.quikandroidx.di.services.portfolioandbookmarkService.IPortfolioAndBookmarkService
import com.solnerix.quikandroidx.ui.main.more.instructions.newInstruction.NewInstructionViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * All nine are resolved from the Koin scope, and injection parameters are dropped.
 */
internal val newInstructionViewModelCreator: (Scope, ParametersHolder) -> NewInstructionViewModel = { scope, _ ->
    NewInstructionViewModel(
        instructionService = scope.get<IInstructionService>(),
        portfolioAndBookmarkService = scope.get<IPortfolioAndBookmarkService>(),
        configManagerService = scope.get<IConfigManagerService>(),
        marketService = scope.get<IMarketService>(),
        authService = scope.get<IAuthService>(),
        ccs = scope.get<ICoroutineContextService>(),
        eventFlow = scope.get<AppEventFlow>(),
        serviceFlow = scope.get<ServiceFlow>(),
        serverFlow = scope.get<ServerFlow>()
    )
}
