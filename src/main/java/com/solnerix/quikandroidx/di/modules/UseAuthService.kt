/*
 * Koin definition that constructs AuthService from seven dependencies resolved in the scope:
 * Context, transport, config manager, database, data reader, app event flow and coroutine context.
 * It then follows a create, attach processor, start sequence. An AuthServiceProcessor is built
 * from the new service's subscriber and scope and set on it, and only then is start() called.
 */
package com.solnerix.quikandroidx.di.modules

import android.content.Context

import com.solnerix.kmmcore.services.coroutinecontextservice.ICoroutineContextService
import com.solnerix.kmmcore.services.databaseservice.IDatabaseService
import com.solnerix.kmmcore.services.datareaderservice.IDataReaderService
import com.solnerix.kmmcore.services.networkservice.old_transport.ITransport
import com.solnerix.kmmcore.services.subscriptionservice.AppEventFlow
import com.solnerix.quikandroidx.di.services.authService.AuthService
import com.solnerix.quikandroidx.di.services.authService.IAuthService
import com.solnerix.quikandroidx.di.services.configManagerService.IConfigManagerService
import com.solnerix.quikandroidx.di.services.servicesprocessors.AuthServiceProcessor

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object UseAuthService : Function2<Scope, ParametersHolder, IAuthService> {
    override fun invoke(scope: Scope, params: ParametersHolder): IAuthService {
        val instance= AuthService(
            scope.get(Context::class),
            scope.get(ITransport::class),
            scope.get(IConfigManagerService::class),
            scope.get(IDatabaseService::class),
            scope.get(IDataReaderService::class),
            scope.get(AppEventFlow::class),
            scope.get(ICoroutineContextService::class),
        ).also {
            val processor = AuthServiceProcessor(it.subscriber, it.scope)
            it.setProcessor(processor)
        }
        // Because start() comes last, the processor set inside also is already in place when the
        // service starts.
        instance.start()
        return instance
    }
}
