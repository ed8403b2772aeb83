/*
 * Koin definition that builds BrokerMsgService from the app settings, auth, database, transport,
 * notifier and coroutine context services. It then attaches a MessageServiceProcessor made from
 * the service's subscriber and scope and starts the service. Resolving this definition also
 * resolves whatever IAuthService is bound in the scope.
 */
package com.solnerix.quikandroidx.di.modules

import com.solnerix.kmmcore.services.appsettingsservice.IAppSettingsService
import com.solnerix.kmmcore.services.coroutinecontextservice.ICoroutineContextService
import com.solnerix.kmmcore.services.databaseservice.IDatabaseService
import com.solnerix.kmmcore.services.networkservice.old_transport.ITransport
import com.solnerix.quikandroidx.di.services.authService.IAuthService
import com.solnerix.quikandroidx.di.services.brokerMsgService.BrokerMsgService
import com.solnerix.quikandroidx.di.services.brokerMsgService.IBrokerMsgService
import com.solnerix.quikandroidx.di.services.brokerMsgService.IBrokerMsgServiceNotifier
import com.solnerix.quikandroidx.di.services.commonnotifyservice.ICommonNotifyService
import com.solnerix.quikandroidx.di.services.servicesprocessors.MessageServiceProcessor

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object UseBrokerMsgService : Function2<Scope, ParametersHolder, IBrokerMsgService> {
    override fun invoke(scope: Scope, params: ParametersHolder): IBrokerMsgService {
        // The notifier is looked up as ICommonNotifyService and then cast. If the bound object
        // does not also implement IBrokerMsgServiceNotifier, the cast throws ClassCastException
        // and no BrokerMsgService is created.
        val instance = BrokerMsgService(
            scope.get(IAppSettingsService::class),
            scope.get(IAuthService::class),
            scope.get(IDatabaseService::class),
            scope.get(ITransport::class),
            scope.get(ICommonNotifyService::class) as IBrokerMsgServiceNotifier,
            scope.get(ICoroutineContextService::class)
        ).also {
            val processor = MessageServiceProcessor(it.subscriber, it.scope)
            it.setProcessor(processor)
        }
        instance.start()
        return instance
    }
}
