/*
 * Builds a DetailsInstructionViewModel for Koin by resolving seven services from the scope it is
 * given; the ParametersHolder is ignored, so injection-time parameters change nothing.
 */
package com.solnerix.quikandroidx.di.modules

import com.solnerix.kmmcore.services.coroutinecontextservice.ICoroutineContextService
import com.solnerix.kmmcore.services.storageservice.IStorageService
import com.solnerix.kmmcore.services.subscriptionservice.AppEventFlow
import com.solnerix.kmmcore.services.subscriptionservice.ServerFlow
import com.solnerix.kmmcore.services.subscriptionservice.ServiceFlow
import com.solnerix.quikandroidx.di.services.authService.IAuthService
import com.solnerix.quikandroidx.di.services.instructionservice.IInstructionService
import com.solnerix.quikandroidx.ui.main.more.instructions.detailsInstruction.DetailsInstructionViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Each call runs the constructor anew, and the arguments are named, so reordering them is
 * harmless; if any of the seven types has no definition, scope.get throws before construction.
 */
internal val detailsInstructionViewModelCreator: (Scope, ParametersHolder) -> DetailsInstructionViewModel = { scope, _ ->
    DetailsInstructionViewModel(
        instructionService = scope.get<IInstructionService>(),
        storageService = scope.get<IStorageService>(),
        ccs = scope.get<ICoroutineContextService>(),
        eventFlow = scope.get<AppEventFlow>(),
        serviceFlow = scope.get<ServiceFlow>(),
        serverFlow = scope.get<ServerFlow>(),
        authService = scope.get<IAuthService>()
    )
}
