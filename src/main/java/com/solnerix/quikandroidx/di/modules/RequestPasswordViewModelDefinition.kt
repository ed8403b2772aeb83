/*
 * Builds a RequestPasswordViewModel from three scope entries: the ITransport transport, the app
 * event flow and the server flow. It takes no caller parameters and, unlike the order factories,
 * resolves neither the coroutine context service nor ServiceFlow.
 */
package com.solnerix.quikandroidx.di.modules

import com.solnerix.kmmcore.services.networkservice.old_transport.ITransport
import com.solnerix.kmmcore.services.subscriptionservice.AppEventFlow
import com.solnerix.kmmcore.services.subscriptionservice.ServerFlow
import com.solnerix.quikandroidx.ui.login.requestPassword.RequestPasswordViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object RequestPasswordViewModelDefinition : Function2<Scope, ParametersHolder, RequestPasswordViewModel> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): RequestPasswordViewModel {
        // Transport first, then AppEventFlow, then ServerFlow, matching the constructor's
        // positions.
        return RequestPasswordViewModel(
            scope.get(ITransport::class),
            scope.get(AppEventFlow::class),
            scope.get(ServerFlow::class)
            )
    }
}
