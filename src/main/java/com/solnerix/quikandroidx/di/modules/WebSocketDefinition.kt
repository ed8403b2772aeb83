/*
 * Koin definition that exposes WebSocket as the app's ITransport, built from the coroutine context
 * service, the data reader service and the app event flow found in the calling scope.
 */
package com.solnerix.quikandroidx.di.modules

import com.solnerix.kmmcore.services.coroutinecontextservice.ICoroutineContextService
import com.solnerix.kmmcore.services.datareaderservice.IDataReaderService
import com.solnerix.kmmcore.services.networkservice.old_transport.ITransport
import com.solnerix.kmmcore.services.subscriptionservice.AppEventFlow
import com.solnerix.quikandroidx.networks.WebSocket
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object WebSocketDefinition : Function2<Scope, ParametersHolder, ITransport> {
    override fun invoke(koinScope: Scope, parameters: ParametersHolder): ITransport {
        // Each invocation constructs a fresh WebSocket, and the parameters are unused.
        return WebSocket(
            ccs = koinScope.get<ICoroutineContextService>(),
            dataReader = koinScope.get<IDataReaderService>(),
            eventFlow = koinScope.get<AppEventFlow>()
        )
    }
}
