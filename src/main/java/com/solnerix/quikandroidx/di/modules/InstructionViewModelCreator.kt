/*
 * Builds an InstructionViewModel for Koin, taking all nine constructor arguments from the scope
 * and none from the ParametersHolder, which is discarded.
 */
package com.solnerix.quikandroidx.di.modules

import com.solnerix.kmmcore.services.coroutinecontextservice.ICoroutineContextService
import com.solnerix.kmmcore.services.storageservice.IStorageService
import com.solnerix.kmmcore.services.subscriptionservice.AppEventFlow
import com.solnerix.kmmcore.services.subscriptionservice.ServerFlow
import com.solnerix.kmmcore.services.subscriptionservice.ServiceFlow
import com.solnerix.quikandroidx.di.services.authService.IAuthService
import com.solnerix.quikandroidx.di.services.configManagerService.IConfigManagerService
import com.solnerix.quikandroidx.di.services.instructionservice.IInstructionService
import com.solnerix.quikandroidx.di.services.portfolioandbookmarkService.IPortfolioAndBookmarkService
import com.solnerix.quikandroidx.ui.main.more.instructions.InstructionViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Adding a constructor parameter to InstructionViewModel means adding a matching scope.get here,
 * and its type must be registered in the scope, or the lookup throws. Named arguments make the
 * order of lines irrelevant to binding; the order only decides which missing definition is
 * reported first.
 */
internal val instructionViewModelCreator: (Scope, ParametersHolder) -> InstructionViewModel = { scope, _ ->
    InstructionViewModel(
        configManagerService = scope.get<IConfigManagerService>(),
        instructionService = scope.get<IInstructionService>(),
        portfolioAndBookmarkService = scope.get<IPortfolioAndBookmarkService>(),
        storageService = scope.get<IStorageService>(),
        authService = scope.get<IAuthService>(),
        ccs = scope.get<ICoroutineContextService>(),
        eventFlow = scope.get<AppEventFlow>(),
        serviceFlow = scope.get<ServiceFlow>(),
        serverFlow = scope.get<ServerFlow>()
    )
}
