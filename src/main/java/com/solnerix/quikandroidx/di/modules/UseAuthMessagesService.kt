/*
 * Koin definition that creates a ServerMessagesService over the data reader and coroutine context
 * services, attaches a ServerMessagesServiceProcessor and starts it. The result is typed only as
 * IService.
 */
package com.solnerix.quikandroidx.di.modules

import com.solnerix.kmmcore.services.IService
import com.solnerix.kmmcore.services.coroutinecontextservice.ICoroutineContextService
import com.solnerix.kmmcore.services.datareaderservice.IDataReaderService
import com.solnerix.quikandroidx.di.services.servermessagesservice.ServerMessagesService
import com.solnerix.quikandroidx.di.services.servicesprocessors.ServerMessagesServiceProcessor

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object UseAuthMessagesService : Function2<Scope, ParametersHolder, IService> {
    override fun invoke(scope: Scope, params: ParametersHolder): IService {
        val instance = ServerMessagesService(
            scope.get<IDataReaderService>(),
            scope.get<ICoroutineContextService>()
        ).also {
            // The processor needs the service's own subscriber and scope, which is why it is built
            // inside also, after the constructor has run.
            val processor = ServerMessagesServiceProcessor(it.subscriber, it.scope)
            it.setProcessor(processor)
        }
        // start() runs only once the processor has been set inside also.
        instance.start()
        return instance
    }
}
