/*
 * Builds a PinCodeViewModel for Koin from six services resolved in the given scope; the
 * ParametersHolder is dropped.
 */
package com.solnerix.quikandroidx.di.modules

import com.solnerix.kmmcore.services.coroutinecontextservice.ICoroutineContextService
import com.solnerix.kmmcore.services.storageservice.IStorageService
import com.solnerix.kmmcore.services.subscriptionservice.AppEventFlow
import com.solnerix.kmmcore.services.subscriptionservice.ServerFlow
import com.solnerix.kmmcore.services.subscriptionservice.ServiceFlow
import com.solnerix.quikandroidx.di.services.instructionservice.IInstructionService
import com.solnerix.quikandroidx.ui.main.more.instructions.pinCode.PinCodeViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * No IAuthService is passed, unlike DetailsInstructionViewModel, which otherwise receives the same
 * instruction, storage, coroutine context and flow services. Any type lacking a definition makes
 * scope.get throw, so no view model is built.
 */
internal val pinCodeViewModelCreator: (Scope, ParametersHolder) -> PinCodeViewModel = { scope, _ ->
    PinCodeViewModel(
        instructionService = scope.get<IInstructionService>(),
        storageService = scope.get<IStorageService>(),
        ccs = scope.get<ICoroutineContextService>(),
        eventFlow = scope.get<AppEventFlow>(),
        serviceFlow = scope.get<ServiceFlow>(),
        serverFlow = scope.get<ServerFlow>()
    )
}
