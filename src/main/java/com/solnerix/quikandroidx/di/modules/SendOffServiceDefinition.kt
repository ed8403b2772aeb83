/*
 * Supplies the send-off service, built from the scope's transport, market and coroutine-context
 * services. Unlike the processor-backed definitions, no processor is attached here and start() is
 * not called.
 */
package com.solnerix.quikandroidx.di.modules

import com.solnerix.kmmcore.services.coroutinecontextservice.ICoroutineContextService
import com.solnerix.kmmcore.services.marketservice.IMarketService
import com.solnerix.kmmcore.services.networkservice.old_transport.ITransport
import com.solnerix.kmmcore.services.sendoffservice.ISendOffService
import com.solnerix.kmmcore.services.sendoffservice.SendOffService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SendOffServiceDefinition : Function2<Scope, ParametersHolder, ISendOffService> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ISendOffService {
        return SendOffService(
            scope.get<ITransport>(),
            scope.get<IMarketService>(),
            scope.get<ICoroutineContextService>()
        )
    }
}
